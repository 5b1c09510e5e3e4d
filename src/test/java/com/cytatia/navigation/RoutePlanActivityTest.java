/*
 * Drives the route-planning screen. Its list always has a start row and an end row, with up to
 * three numbered waypoints between them, and each row opens ChangeDestActivity to set that point.
 * A chosen point comes back either as an activity result, handed over with receiveResult, or as a
 * new intent to the running screen through controller.newIntent, depending on the path. Starting
 * guidance pushes the points onto AppState.naviStack as four strings each.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.model.LatLng;
import com.cytatia.d591.navigation.util.AppState;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.Place;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * Landscape 800x480 at mdpi, so one dp is one pixel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RoutePlanActivityTest {
    private ActivityController<RoutePlanActivity> controller;
    private RoutePlanActivity activity;
    private RecyclerView points;

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        NaviTestData.locate(29.6829, 115.9648);
        // The controller is kept so later steps can deliver new intents to this same activity.
        controller = Robolectric.buildActivity(RoutePlanActivity.class).setup();
        activity = controller.get();
        points = activity.findViewById(ViewIds.recyclerview);
    }

    private String name(int position) {
        return ((TextView) NaviTestData.row(points, position).findViewById(ViewIds.title_text)).getText().toString();
    }

    @Test
    public void waypointsAreAddedNumberedDeletedAndReset() {
        assertEquals(Arrays.asList("输入起点", "输入终点"), Arrays.asList(name(0), name(1)));
        // The start row shows no delete button.
        assertEquals(View.INVISIBLE, NaviTestData.row(points, 0).findViewById(ViewIds.del_btn).getVisibility());
        for (int i = 0; i < 3; i++) {
            activity.addButton.performClick();
        }
        assertEquals(5, points.getAdapter().getItemCount());
        assertEquals(Arrays.asList("途经点1", "途经点2", "途经点3"), Arrays.asList(name(1), name(2), name(3)));
        // After three waypoints the add button is hidden.
        assertEquals(View.INVISIBLE, activity.addButton.getVisibility());

        // Deleting waypoint 1 renumbers the rest: the old 途经点2 and 途经点3 become 途经点1 and 途经点2.
        // idleFor one second lets delayed removal work run before the count is read.
        NaviTestData.row(points, 1).findViewById(ViewIds.del_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, points.getAdapter().getItemCount());
        assertEquals(Arrays.asList("途经点1", "途经点2", "输入终点"), Arrays.asList(name(1), name(2), name(3)));
        assertEquals(View.VISIBLE, activity.addButton.getVisibility());

        // Go with the start and end still unset only shows a toast.
        activity.onGo(null);
        assertEquals("请设置起点和终点", ShadowToast.getTextOfLatestToast());
        activity.onReset(null);
        // After reset and an idle, only the start and end rows remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, points.getAdapter().getItemCount());
    }

    /** Taps a route point's row and builds the change screen it opens. */
    private ChangeDestActivity change(int position) {
        NaviTestData.row(points, position).performClick();
        return NaviTestData.next(activity, ChangeDestActivity.class);
    }

    /** Hands the change screen's result back to the route plan, as for its request. */
    private void returnResult(ChangeDestActivity change) {
        // receiveResult finds the pending request by the intent that started the change screen,
        // then delivers that screen's result code and data to onActivityResult.
        shadowOf(activity).receiveResult(change.getIntent(), shadowOf(change).getResultCode(),
                shadowOf(change).getResultIntent());
    }

    @Test
    public void pointsComeFromLocateHistorySearchFavoritesAndTheMapThenTheRouteIsGuided() throws Exception {
        // One destination-history entry, so the change screen's history list has one row.
        NavigationManager.getInstance().addHistory(new Place("九江站"));
        // One waypoint is added, so the rows are start 0, waypoint 1 and end 2.
        activity.addButton.performClick();

        ChangeDestActivity change = change(0);
        assertEquals("设为起点", change.getIntent().getStringExtra("locName"));
        // onLocate returns the user's position with RESULT_OK.
        change.onLocate(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        returnResult(change);
        assertEquals("我的位置", name(0));

        change = change(1);
        ListView history = change.findViewById(ViewIds.history_dest_view);
        // The history list gets its adapter only after a background load, so the test polls for
        // it.
        NaviTestData.await(() -> history.getAdapter() != null);
        history.performItemClick(null, 0, 0);
        returnResult(change);
        assertEquals("九江站", name(1));

        change = change(2);
        change.onSearch(null);
        SetDestActivity search = NaviTestData.next(change, SetDestActivity.class);
        search.searchEdit.setText("浔阳楼");
        search.onTextClick(null);
        PoiActivity results = NaviTestData.next(search, PoiActivity.class);
        results.findViewById(ViewIds.right_text).performClick();
        MapActivity resultMap = NaviTestData.next(results, MapActivity.class);
        // Tapping the first marker on the result map starts the route-plan screen with that place.
        // controller.newIntent delivers the intent to the running activity.
        MapProbe.tap(resultMap.baiduMap, MapProbe.markers(resultMap.baiduMap).get(0));
        controller.newIntent(shadowOf(resultMap).getNextStartedActivity());
        assertEquals("浔阳楼", name(2));

        // The favorites store is initialised before the bank is added, so the bank becomes the
        // favorites list's row 0.
        FavoriteManager.getInstance().init();
        FavoriteManager.getInstance().add(new FavoritePoiInfo().poiName("工商银行(浔阳支行)").addr("浔阳路1号")
                .pt(new LatLng(29.712, 115.999)).uid("jj100"));
        change = change(2);
        change.onFavorite(null);
        FavoriteActivity favorites = NaviTestData.next(change, FavoriteActivity.class);
        ((ListView) favorites.findViewById(ViewIds.favorite_list)).performItemClick(null, 0, 0);
        controller.newIntent(shadowOf(favorites).getNextStartedActivity());
        assertEquals("工商银行(浔阳支行)", name(2));

        change = change(1);
        change.onSel(null);
        MapActivity map = NaviTestData.next(change, MapActivity.class);
        // The map opens at 29.6849, 0.002 degrees north of 九江站's 29.6829, with the waypoint's name
        // in its panel.
        assertEquals(29.6849, map.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals("九江站", map.routePlanLayout.getTitle());
        // Dragging by 200 pixels moves the centre. The button then reads 设途经点, and its intent
        // carries the new centre back as the waypoint.
        MapProbe.drag(map.baiduMap, 0, -200);
        shadowOf(Looper.getMainLooper()).idle();
        LatLng centre = map.baiduMap.getMapStatus().target;
        assertEquals("设途经点", ((TextView) map.findViewById(ViewIds.dest_btn)).getText().toString());
        map.findViewById(ViewIds.dest_btn).performClick();
        controller.newIntent(shadowOf(map).getNextStartedActivity());
        assertEquals(map.routePlanLayout.getTitle(), name(1));

        activity.onGo(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BNavigatorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 12 entries = three points × four strings. The start takes 0–3 (longitude, latitude and
        // name first), the waypoint's latitude is at 5 as the String.valueOf of the double, and
        // the end's name is at 10.
        assertEquals(12, AppState.naviStack.peek().size());
        assertEquals(Arrays.asList("115.9648", "29.6829", "我的位置"), AppState.naviStack.peek().subList(0, 3));
        assertEquals(String.valueOf(centre.latitude), AppState.naviStack.peek().get(5));
        assertEquals("工商银行(浔阳支行)", AppState.naviStack.peek().get(10));
    }
}
