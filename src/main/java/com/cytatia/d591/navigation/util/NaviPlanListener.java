/*
 * Receives the navigation SDK's planning result for one list of points. On success it keeps the
 * list as the current guide, saves the destination to history and starts the guide screen; on
 * failure it shows a short toast.
 */
package com.cytatia.d591.navigation.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.Place;

import java.util.ArrayList;

/**
 * Opens the guide screen for a planned route and records its end in the destination history.
 */
class NaviPlanListener implements BaiduNaviManager.RoutePlanListener {
    private final Activity activity;
    private final ArrayList<String> points;

    NaviPlanListener(Activity activity, ArrayList<String> points) {
        this.activity = activity;
        this.points = points;
    }

    @Override
    public void onJumpToNavigator() {
        // Pushed first, so that startNavigation(null) and the guide screen find this list on top
        // of naviStack.
        AppState.naviStack.push(points);
        // The last four entries are the destination. For an 8-list end is 4, giving longitude at
        // 4, latitude at 5, name at 6 and address at 7.
        int end = points.size() - 4;
        Place place = new Place(points.get(end + 2));
        place.setLongitude(points.get(end));
        place.setLatitude(points.get(end + 1));
        place.setAddress(points.get(end + 3));
        NavigationManager.getInstance().addHistory(place);

        Intent intent = new Intent();
        intent.setClassName(activity, "com.cytatia.navigation.BNavigatorActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onRoutePlanFailed() {
        Toast.makeText(activity, "路线规划失败", Toast.LENGTH_SHORT).show();
    }
}
