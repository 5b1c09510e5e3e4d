package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for a Baidu map camera change (see MapStatusUpdateFactory).
 */
public final class MapStatusUpdate {
	LatLng target;
	float zoom = Float.NaN;
	float zoomBy;
	LatLngBounds bounds;
}
