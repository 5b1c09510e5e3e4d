/*
 * Tests NaviActivity, the navigation hub, at a fixed landscape configuration. setUp seeds data,
 * sets a fix at 29.6829,115.9648, and keeps the activity's controller so that later results can be
 * delivered with newIntent. The tests cover the city bar, search, favorites and history entries,
 * and setting home from a result row and company from the results map. They also cover guiding
 * home, and guiding to the company when the hub is launched with go_company.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapProbe;
import com.cytatia.d591.navigation.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NaviActivityTest {
    /**
     * The controller is kept so that intents passed to newIntent reach the same activity instance
     * the test holds.
     */
    private ActivityController<NaviActivity> controller;
    private NaviActivity activity;
    /**
     * Default shared preferences of the application. The hub stores the chosen home and company
     * here as strings.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        NaviTestData.locate(29.6829, 115.9648);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(NaviActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Idles so posted starts run, then consumes the next started intent and returns its class
     * name. If nothing started, it fails with a NullPointerException.
     */
    private String started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHubOpensCitySearchFavoritesAndHistory() {
        TextView city = activity.findViewById(ViewIds.bar_right_text);
        assertEquals("九江", city.getText().toString());
        city.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelCityActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult simulates the city picker returning RESULT_OK with 南昌. Both the bar text
        // and the search intent's curr_city_name follow it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("curr_city_name", "南昌"));
        assertEquals("南昌", city.getText().toString());

        activity.findViewById(ViewIds.bar_search_text).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetDestActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("南昌", search.getStringExtra("curr_city_name"));
        activity.onFavorite(null);
        assertEquals(FavoriteActivity.class.getName(), started());
        activity.onWent(null);
        assertEquals(HistoryPlaceActivity.class.getName(), started());
    }

    /** Answers the "not set yet" dialog with yes and searches the place from the screen it opens. */
    private PoiActivity setPlace(String keyword) {
        // Takes the most recent dialog, so it must be called right after onHome or onCompany has
        // shown the "not set" question.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SetDestActivity setDest = NaviTestData.next(activity, SetDestActivity.class);
        setDest.searchEdit.setText(keyword);
        setDest.onTextClick(null);
        return NaviTestData.next(setDest, PoiActivity.class);
    }

    @Test
    public void homeIsSetFromTheResultsAndCompanyFromTheirMap() {
        activity.onHome(null);
        assertEquals("还没有设置家的地址，现在设置吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        PoiActivity results = setPlace("浔阳楼");
        RecyclerView list = results.pullLayout.findViewById(ViewIds.my_recyclerview);
        // In home-setting mode the row's go text is 确定. Its click returns to NaviActivity, and
        // delivering that intent stores the name and the latitude as the string 29.7146.
        assertEquals("确定", ((TextView) NaviTestData.row(list, 0).findViewById(ViewIds.poi_go_text)).getText().toString());
        NaviTestData.row(list, 0).findViewById(ViewIds.poi_go_layout).performClick();
        Intent back = shadowOf(results).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        assertEquals("浔阳楼", prefs.getString("preference_key_go_home_name", null));
        assertEquals("29.7146", prefs.getString("preference_key_go_home_lati", null));
        assertEquals("家的地址已设置", ShadowToast.getTextOfLatestToast());

        activity.onCompany(null);
        results = setPlace("九江站");
        results.findViewById(ViewIds.right_text).performClick();
        MapActivity map = NaviTestData.next(results, MapActivity.class);
        // The results map runs in mode 4 here. Tapping its first marker produces the intent that
        // stores the company name and longitude.
        assertEquals(4, map.mapMode);
        MapProbe.tap(map.baiduMap, MapProbe.markers(map.baiduMap).get(0));
        controller.newIntent(shadowOf(map).getNextStartedActivity());
        assertEquals("九江站", prefs.getString("preference_key_go_company_name", null));
        assertEquals("115.9648", prefs.getString("preference_key_go_company_longi", null));
        // Delivering a bare go_company intent afterwards leaves the stored company name unchanged.
        controller.newIntent(new Intent().putExtra("go_company", true));
        assertEquals("九江站", prefs.getString("preference_key_go_company_name", null));
    }

    @Test
    public void goHomeAndGoToCompanyGuideThereFromMyCity() {
        prefs.edit().putString("preference_key_go_home_name", "浔阳楼").putString("preference_key_go_home_addr", "滨江路908号")
                .putString("preference_key_go_home_lati", "29.7146").putString("preference_key_go_home_longi", "116.0019")
                .putString("preference_key_go_company_name", "九江站").putString("preference_key_go_company_addr", "长虹西大道")
                .putString("preference_key_go_company_lati", "29.6829").putString("preference_key_go_company_longi", "115.9648")
                .apply();
        activity.onHome(null);
        assertEquals(BNavigatorActivity.class.getName(), started());
        // The whole entry is checked: the origin is the location fix 115.9648, 29.6829 named 我的位置
        // with an empty address, followed by the stored home.
        assertEquals(Arrays.asList("115.9648", "29.6829", "我的位置", "", "116.0019", "29.7146", "浔阳楼", "滨江路908号"),
                AppState.naviStack.peek());

        // A launch with go_company starts guidance to 九江站 on its own, once the looper is idled.
        ActivityController<NaviActivity> launch = Robolectric.buildActivity(NaviActivity.class,
                new Intent().putExtra("go_company", true)).setup();
        NaviActivity company = launch.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BNavigatorActivity.class.getName(),
                shadowOf(company).getNextStartedActivity().getComponent().getClassName());
        assertEquals("九江站", AppState.naviStack.peek().get(6));
        // After pause and resume no further start is queued, so the go_company extra does not
        // trigger guidance a second time.
        launch.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(company).getNextStartedActivity());
    }
}
