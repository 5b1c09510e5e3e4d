/*
 * When a finger lifts off the map, takes the map's current center as the destination. It stores
 * the coordinates in MapActivity's static fields, asks the navigation manager to reverse-geocode
 * that point and shows the route plan info panel.
 */
package com.cytatia.navigation;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.draroren.navigation.NavigationManager;

class MapTouchListener implements BaiduMap.OnMapTouchListener {
    final MapActivity activity;

    MapTouchListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Only ACTION_UP is handled, so a drag does not start a lookup on every move event.
        if (action == MotionEvent.ACTION_UP) { // finger released
            MapStatus mapStatus = activity.baiduMap.getMapStatus();
            LatLng latLng = mapStatus.target;
            MapActivity.destLongitude = latLng.longitude;
            MapActivity.destLatitude = latLng.latitude;
            // keep target point
            NavigationManager.getInstance().reverseGeoCode(latLng);
            activity.routePlanLayout.showInfo(true, null, null);
        }
    }
}
