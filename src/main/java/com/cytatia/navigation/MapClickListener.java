/*
 * Hides the shown point when the map is tapped, calling showPoint with false and no location; taps
 * on the map's own POIs are left to the map.
 */
package com.cytatia.navigation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final MapActivity activity;

    MapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.showPoint(false, null);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves the POI tap unconsumed.
        return false;
    }
}
