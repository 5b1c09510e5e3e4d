/*
 * Everything here is static and shared by all screens of the process. The screens push and pop the
 * result stacks. startNavigation plans a route from a flat list of strings, and on success
 * NaviPlanListener pushes that list onto naviStack, where startNavigation(null), release and
 * exitApp find it. The route preference, the current city and the chosen navigation app are read
 * from the default SharedPreferences on every call.
 */
package com.cytatia.d591.navigation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.cytatia.d591.navigation.model.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * State shared by the navigation screens, and the start of route guidance.
 */
public class AppState {
    public static int mainActivityCount;
    public static int naviActivityCount;
    public static int poiActivityCount;

    public static Stack<Integer> mapActivityStack = new Stack<>();
    public static Stack<Integer> locateStack = new Stack<>();
    /** The POIs of each open result page, pushed together with poiResults. */
    public static Stack<List<PoiItem>> poiItems = new Stack<>();
    public static Stack<PoiResult> poiResults = new Stack<>();
    /** The route guide's view, kept across BNavigatorActivity instances. */
    public static Stack<View> viewStack = new Stack<>();
    public static Stack<Activity> activityStack = new Stack<>();
    /** The 8-lists (lng, lat, name, addr of each point, start first), one per guide. */
    public static Stack<ArrayList<String>> naviStack = new Stack<>();

    /** The route preferences in the order of PreferActivity's rows. */
    public static final String[] routePlanModeKeys = {
            "preference_key_route_plan_mod_avoid_jam",
            "preference_key_route_plan_mod_min_dist",
            "preference_key_route_plan_mod_min_time",
            "preference_key_route_plan_mod_min_toll",
            "preference_key_route_plan_mod_recommend"
    };
    /** The navigation SDK's value of each preference, same order. */
    public static final List<Integer> routePlanModes = Arrays.asList(16, 4, 2, 8, 1);

    /**
     * This is both the default of navi_key and the value that selects the built-in guide.
     */
    private static final String NAVI_PACKAGE = "com.cytatia.d591.navigation";

    /**
     * The stored route preference; min time (2) when none is stored.
     */
    public static int getRoutePlanMode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The first key stored as true wins, in array order; with min_dist and min_time both set,
        // 4 is returned.
        for (int i = 0; i < routePlanModeKeys.length; i++) {
            if (prefs.getBoolean(routePlanModeKeys[i], false)) {
                return routePlanModes.get(i);
            }
        }
        return 2;
    }

    /**
     * The saved current city's position; 0 for a missing coordinate.
     */
    public static LatLng getCurrentLocation(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing or unparsable text gives 0 for that coordinate.
        return new LatLng(parse(prefs.getString("curr_city_latitude", ""), 0),
                parse(prefs.getString("curr_city_longitude", ""), 0));
    }

    public static String formatDistance(double meters) {
        // Below 1000 the value is rounded to whole metres, otherwise shown in kilometres with one
        // decimal: 532.4 gives 532m and 1234 gives 1.2km. 999.6 rounds up and shows as 1000m.
        return meters < 1000 ? Math.round(meters) + "m"
                : String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    /**
     * Plans the route of an 8-list (null: the current guide's again) and opens the guide. The
     * navigation app chosen in the settings (navi_key) is opened instead, when it is another one.
     */
    public static void startNavigation(Activity activity, ArrayList<String> points, String modeText,
                                       boolean gps) {
        if (points == null) {
            // There is nothing to replay when no guide has been started yet.
            if (naviStack.isEmpty()) {
                return;
            }
            points = naviStack.peek();
        }
        String naviApp = PreferenceManager.getDefaultSharedPreferences(activity).getString("navi_key", NAVI_PACKAGE);
        // getLaunchIntentForPackage gives null for an app that is not installed, so the built-in
        // guide is used in that case too.
        Intent launch = NAVI_PACKAGE.equals(naviApp) ? null
                : activity.getPackageManager().getLaunchIntentForPackage(naviApp);
        if (launch != null) {
            activity.startActivity(launch);
            return;
        }
        Toast.makeText(activity, modeText, Toast.LENGTH_SHORT).show();
        List<BNRoutePlanNode> nodes = new ArrayList<>();
        // Each full group of four strings becomes one node; a trailing group shorter than four is
        // skipped.
        for (int i = 0; i + 3 < points.size(); i += 4) {
            // Each group reads longitude first, then latitude, name and address; an unparsable
            // coordinate becomes NaN.
            nodes.add(new BNRoutePlanNode(parse(points.get(i), Double.NaN), parse(points.get(i + 1), Double.NaN),
                    points.get(i + 2), points.get(i + 3), BNRoutePlanNode.CoordinateType.BD09LL));
        }
        // The route mode is read at launch time. The listener keeps points so it can push them
        // when planning succeeds.
        BaiduNaviManager.getInstance().launchNavigator(activity, nodes, getRoutePlanMode(activity), gps,
                new NaviPlanListener(activity, points));
    }

    /** Sends the POI at pos of the top result page as home to the target screen. */
    public static void openAsHome(Activity activity, Class<?> target, int pos) {
        open(activity, target, pos, "preference_key_go_home_");
    }

    /** Sends the POI at pos of the top result page as company to the target screen. */
    public static void openAsCompany(Activity activity, Class<?> target, int pos) {
        open(activity, target, pos, "preference_key_go_company_");
    }

    private static void open(Activity activity, Class<?> target, int pos, String prefix) {
        // Needs a non-empty poiItems and a pos inside its top page; peek throws on an empty stack.
        PoiItem item = poiItems.peek().get(pos);
        Intent intent = new Intent(activity, target);
        intent.putExtra(prefix + "name", item.getName());
        intent.putExtra(prefix + "addr", item.getAddress());
        intent.putExtra(prefix + "lati", item.getLatitude());
        intent.putExtra(prefix + "longi", item.getLongitude());
        // An existing target instance is reused and the screens above it are closed, so no second
        // copy is stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void release() {
        // Only the guide state is dropped; the result stacks and activityStack stay as they are.
        viewStack.clear();
        naviStack.clear();
    }

    /**
     * Closes the guide screens (each leaves activityStack as it goes) and drops the guide.
     */
    public static void exitApp() {
        // Iterates over a copy, since each finished screen leaves activityStack during the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        release();
    }

    /**
     * Null and non-numeric text both return the fallback.
     */
    private static double parse(String value, double fallback) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }
}
