package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for a labelled place of the Baidu base map (see BaiduMap.OnMapClickListener); the
 * stand-in's plain map has none to tap.
 */
public class MapPoi {
	String name;
	LatLng position;

	public String getName() {
		return name;
	}

	public LatLng getPosition() {
		return position;
	}
}
