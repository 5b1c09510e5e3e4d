package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for a Baidu map marker's description (see BaiduMap.addOverlay).
 */
public class MarkerOptions extends OverlayOptions {
	private BitmapDescriptor icon;
	private LatLng position;
	private Bundle extraInfo;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions extraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
		return this;
	}

	/**
	 * Accepts a null icon here, unlike the Baidu SDK, which throws when a marker has no icon.
	 */
	@Override
	Overlay create() {
		Marker marker = new Marker();
		marker.icon = icon;
		marker.position = position;
		marker.extraInfo = extraInfo;
		return marker;
	}
}
