package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's overlay helper for a page of places: one marker per place,
 * tagged with its index, and onPoiClick(index) when one is tapped.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap map;
	private PoiResult result;
	private final List<Overlay> markers = new ArrayList<>();

	public PoiOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(PoiResult result) {
		this.result = result;
	}

	/**
	 * Markers from an earlier call stay on the map here, unlike the Baidu overlay helper, whose
	 * addToMap removes them first.
	 */
	public void addToMap() {
		if (result == null || result.getAllPoi() == null) {
			return;
		}
		List<PoiInfo> pois = result.getAllPoi();
		for (int i = 0; i < pois.size(); i++) {
			if (pois.get(i).location != null) {
				Bundle index = new Bundle();
				index.putInt("index", i);
				markers.add(map.addOverlay(new MarkerOptions().position(pois.get(i).location).extraInfo(index)));
			}
		}
	}

	public void zoomToSpan() {
		if (markers.isEmpty()) {
			return;
		}
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		for (Overlay marker : markers) {
			bounds.include(((Marker) marker).getPosition());
		}
		map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
	}

	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return markers.contains(marker) && onPoiClick(marker.getExtraInfo().getInt("index"));
	}
}
