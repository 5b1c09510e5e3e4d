package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for a drawn item of the Baidu map (see BaiduMap.addOverlay).
 */
public class Overlay {
	Bundle extraInfo;

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
