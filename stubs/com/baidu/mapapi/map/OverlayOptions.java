package com.baidu.mapapi.map;

/**
 * Stand-in for what the Baidu map draws (see BaiduMap.addOverlay).
 */
public abstract class OverlayOptions {
	abstract Overlay create();
}
