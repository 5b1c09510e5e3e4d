package com.cytatia.navigation;

import com.cytatia.d591.navigation.view.MapActionListener;

/**
 * Forwards a tap on the destination button to route planning.
 */
class MapMenuListener implements MapActionListener {
    final MapActivity activity;

    MapMenuListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestClick() {
        activity.openRoutePlan();
    }
}
