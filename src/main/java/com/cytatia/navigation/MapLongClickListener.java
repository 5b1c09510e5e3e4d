/*
 * A long press shows a point at the pressed location by passing true and the press coordinates to
 * MapActivity.showPoint.
 */
package com.cytatia.navigation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

class MapLongClickListener implements BaiduMap.OnMapLongClickListener {
    final MapActivity activity;

    MapLongClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        activity.showPoint(true, latLng);
    }
}
