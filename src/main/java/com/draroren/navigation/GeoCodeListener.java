/*
 * Stored by NavigationManager.setGeoCodeListener; only one is kept, and a new one replaces the
 * old.
 */
package com.draroren.navigation;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Receives the answers to NavigationManager.reverseGeoCode.
 */
public interface GeoCodeListener {
	void onReverseGeoCode(ReverseGeoCodeResult result);
}
