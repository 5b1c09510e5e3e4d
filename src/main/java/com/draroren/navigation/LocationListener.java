/*
 * Stored by NavigationManager.setLocationListener; setting a new one replaces the previous one.
 */
package com.draroren.navigation;

import com.baidu.location.BDLocation;

/**
 * Receives the fixes that NavigationManager.requestLocation asks for.
 */
public interface LocationListener {
	void onLocationChanged(BDLocation location);
}
