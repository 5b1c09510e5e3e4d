package com.baidu.navisdk.adapter;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for a point of a planned route of the Baidu navigation SDK (see BaiduNaviManager).
 */
public class BNRoutePlanNode {
	public enum CoordinateType {
		BD09LL
	}

	final double longitude, latitude;
	final String name;

	public BNRoutePlanNode(double longitude, double latitude, String name, String description,
			CoordinateType type) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.name = name;
	}

	boolean isValid() {
		return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
	}

	LatLng position() {
		return new LatLng(latitude, longitude);
	}
}
