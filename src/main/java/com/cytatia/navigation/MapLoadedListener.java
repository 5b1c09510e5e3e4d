/*
 * After the Baidu map finishes loading, builds a clickable POI overlay from the newest result on
 * AppState.poiResults. It registers the overlay for marker clicks, draws it and zooms to fit its
 * markers.
 */
package com.cytatia.navigation;

import com.baidu.mapapi.map.BaiduMap;
import com.cytatia.d591.navigation.util.AppState;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {

	final MapActivity activity;

	MapLoadedListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		PoiClickOverlay overlay = new PoiClickOverlay(activity, activity.baiduMap);
		activity.baiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(AppState.poiResults.peek());
		overlay.addToMap();
		overlay.zoomToSpan();
	}
}
