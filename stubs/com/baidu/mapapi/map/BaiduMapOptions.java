package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map's start options (see SupportMapFragment).
 */
public class BaiduMapOptions {
	MapStatus mapStatus = new MapStatus.Builder().build();

	public BaiduMapOptions mapStatus(MapStatus mapStatus) {
		this.mapStatus = mapStatus;
		return this;
	}

	/**
	 * Ignored; Baidu's option toggles zoom buttons.
	 */
	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		return this;
	}
}
