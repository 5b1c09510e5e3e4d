package com.cytatia.navigation;

import com.cytatia.d591.navigation.view.MapActionListener;

/**
 * Forwards the map menu selection to route planning.
 */
class MapMenuListener implements MapActionListener {
    final MapActivity activity;

    MapMenuListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuSelected() {
        activity.openRoutePlan();
    }
}
