/*
 * Tests the map screen at an 800x480 landscape mdpi configuration, using MapProbe to read traffic
 * state and markers and to simulate long presses and taps. It covers centring on the located
 * point, the traffic toggle, zoom steps and re-locating, and what locate does without a fix. It
 * also covers marking a long-pressed place, whose panel opens detail or guidance. The last test
 * keeps the result card pager and the first marker in step when arriving from a gas-station
 * search, for both a single result and the all-results map.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.view.MapDetailItemLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MapActivityTest {

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
    }

    /**
     * Idling after setup lets posted work, such as applying the location fix, finish before any
     * assertion.
     */
    private static MapActivity startMap() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void mapCentresOnMyLocationWithTrafficZoomAndLocate() {
        NaviTestData.locate(29.7146, 116.0019);
        MapActivity activity = startMap();
        assertEquals(29.7146, activity.baiduMap.getLocationData().latitude, 1e-9);
        assertEquals(116.0019, activity.baiduMap.getMapStatus().target.longitude, 1e-9);

        activity.trafficButton.performClick();
        assertTrue(MapProbe.trafficShown(activity.baiduMap));
        assertEquals(DrawableRes.ic_map_traffic_on,
                shadowOf(activity.trafficButton.getDrawable()).getCreatedFromResId());
        activity.trafficButton.performClick();
        assertFalse(MapProbe.trafficShown(activity.baiduMap));

        // The starting zoom is the baseline. One zoom-in gives zoom+1, and two zoom-outs then give
        // zoom-1.
        float zoom = activity.baiduMap.getMapStatus().zoom;
        activity.zoomInButton.performClick();
        assertEquals(zoom + 1, activity.baiduMap.getMapStatus().zoom, 1e-6);
        activity.zoomOutButton.performClick();
        activity.zoomOutButton.performClick();
        assertEquals(zoom - 1, activity.baiduMap.getMapStatus().zoom, 1e-6);

        // The map is moved away first, so the locate click has to bring the target back to
        // 29.7146.
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(29.6, 115.9)));
        activity.locateButton.performClick();
        assertEquals(29.7146, activity.baiduMap.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void locateWithoutAFixOnlySaysSo() {
        MapActivity activity = startMap();
        activity.locateButton.performClick();
        assertEquals("没有定位成功", ShadowToast.getTextOfLatestToast());
        // Without a fix the click only shows the toast, and the map is given no location data.
        assertNull(activity.baiduMap.getLocationData());
    }

    @Test
    public void longPressMarksThePlaceAndItsPanelOpensDetailOrGuide() {
        NaviTestData.locate(29.7146, 116.0019);
        MapActivity activity = startMap();
        LatLng tower = new LatLng(29.7146, 116.0019);
        // The long press adds one marker within 1e-4 of the point and fills the panel with 浔阳楼 and
        // its address.
        MapProbe.longPress(activity.baiduMap, tower);
        assertEquals(1, MapProbe.markers(activity.baiduMap).size());
        assertEquals(29.7146, MapProbe.markers(activity.baiduMap).get(0).latitude, 1e-4);
        assertEquals(View.VISIBLE, activity.detailLayout.getVisibility());
        assertEquals("浔阳楼", ((TextView) activity.detailLayout.findViewById(ViewIds.title_text)).getText().toString());
        assertEquals("九江市浔阳区滨江路908号", activity.detailLayout.getInfo());

        activity.detailLayout.findViewById(ViewIds.detail_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        List<String> place = detail.getStringArrayListExtra("key_detail_list");
        // The first four entries of key_detail_list are the name, address, uid and phone.
        assertEquals(Arrays.asList("浔阳楼", "九江市浔阳区滨江路908号", "jj002", "0792-8222222"), place.subList(0, 4));

        activity.detailLayout.findViewById(ViewIds.go_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BNavigatorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("浔阳楼", AppState.naviStack.peek().get(6));

        MapProbe.tap(activity.baiduMap, new LatLng(29.7, 116.0));
        // One second of looper time lets the tap's posted handling run, which hides the panel and
        // clears the markers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.detailLayout.getVisibility());
        assertTrue(MapProbe.markers(activity.baiduMap).isEmpty());
    }

    /** The card the pager shows: the page laid out at its scroll position. */
    private static MapDetailItemLayout currentCard(ViewPager pager) {
        // Uses the pager's laid-out children, so a page only counts if its left edge equals the
        // current scroll offset exactly. In any other case, such as a half-finished scroll, the
        // assertion error is thrown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (MapDetailItemLayout) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no card shown");
    }

    @Test
    public void resultCardsAndMarkersStayInStep() {
        NaviTestData.locate(29.6829, 115.9648);
        SetDestActivity setDest = Robolectric.buildActivity(SetDestActivity.class,
                new Intent().putExtra("curr_city_name", "九江")).setup().get();
        setDest.onGas(null);
        PoiActivity results = NaviTestData.next(setDest, PoiActivity.class);
        // openMap(3) opens the map on result 3. The pager starts at item 3, and the first marker
        // sits at 29.63.
        results.openMap(3);
        MapActivity map = NaviTestData.next(results, MapActivity.class);
        assertEquals(3, map.detailPager.getCurrentItem());
        assertEquals(29.63, MapProbe.markers(map.baiduMap).get(0).latitude, 1e-9);

        // setCurrentItem with smoothScroll false jumps straight to item 5. After idling, the first
        // marker moves to 29.61, 0.01 lower per item in this data, so item 7 gives 29.59 below.
        map.detailPager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(29.61, MapProbe.markers(map.baiduMap).get(0).latitude, 1e-9);
        MapDetailItemLayout shown = currentCard(map.detailPager);
        assertEquals("中石化加油站6号", shown.getTitle());
        shown.findViewById(ViewIds.detail_layout).performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(5, detail.getIntExtra("key_detail_index", -1));
        // A card's detail passes key_detail_index 5 and no key_detail_list. The long-press panel,
        // by contrast, passed a list.
        assertNull(detail.getStringArrayListExtra("key_detail_list"));
        shown.findViewById(ViewIds.go_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中石化加油站6号", AppState.naviStack.peek().get(6));

        // right_text opens a map with all 10 result markers. Tapping marker 7 shows the pager at
        // item 7, and the first marker then reads 29.59.
        results.findViewById(ViewIds.right_text).performClick();
        MapActivity all = NaviTestData.next(results, MapActivity.class);
        assertEquals(10, MapProbe.markers(all.baiduMap).size());
        MapProbe.tap(all.baiduMap, MapProbe.markers(all.baiduMap).get(7));
        assertEquals(View.VISIBLE, all.detailPager.getVisibility());
        assertEquals(7, all.detailPager.getCurrentItem());
        assertEquals(29.59, MapProbe.markers(all.baiduMap).get(0).latitude, 1e-9);
    }
}
