package com.cytatia.navigation;

import com.cytatia.d591.navigation.view.DestClickListener;

/**
 * Forwards a tap on the destination button to route planning.
 */
class RoutePlanDestListener implements DestClickListener {
    final MapActivity activity;

    RoutePlanDestListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestClick() {
        activity.openRoutePlan();
    }
}
