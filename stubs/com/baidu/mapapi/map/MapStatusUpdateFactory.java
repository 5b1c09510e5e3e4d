package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map's camera changes (see BaiduMap.animateMapStatus).
 */
public final class MapStatusUpdateFactory {

	public static MapStatusUpdate newLatLng(LatLng target) {
		MapStatusUpdate update = new MapStatusUpdate();
		update.target = target;
		return update;
	}

	public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
		MapStatusUpdate update = newLatLng(target);
		update.zoom = zoom;
		return update;
	}

	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
		MapStatusUpdate update = new MapStatusUpdate();
		update.bounds = bounds;
		return update;
	}

	public static MapStatusUpdate zoomIn() {
		MapStatusUpdate update = new MapStatusUpdate();
		update.zoomBy = 1;
		return update;
	}

	public static MapStatusUpdate zoomOut() {
		MapStatusUpdate update = new MapStatusUpdate();
		update.zoomBy = -1;
		return update;
	}
}
