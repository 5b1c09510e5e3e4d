/*
 * Bridges the map SDK's location and geocoder callbacks to NavigationManager. Each fix or reverse
 * geocode is passed to whichever listener the manager holds at that moment.
 */
package com.draroren.navigation;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Hands the map SDK's fixes and geocodes to the listeners set on NavigationManager.
 */
class SdkListener implements BDLocationListener, OnGetGeoCoderResultListener {
	private final NavigationManager manager;

	SdkListener(NavigationManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// The manager's field is read on every callback, so a listener set or cleared later
		// applies from the next fix. With none set, the fix is dropped.
		if (manager.locationListener != null) {
			manager.locationListener.onLocationChanged(location);
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (manager.geoCodeListener != null) {
			manager.geoCodeListener.onReverseGeoCode(result);
		}
	}
}
