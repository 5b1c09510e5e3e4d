/*
 * Covers the favorites manager reached from the settings place list. It lists home, company and
 * the stored favorites in that order, and each row opens FavoriteManagerMapActivity with the row's
 * position. The first test walks from MainActivity through SettingActivity, checks the row texts
 * and the extras sent for home, company and a favorite. It also checks that unfavoriting on the
 * map shrinks the list after a pause and resume. The second test recreates the map screen after
 * home picking has begun and checks that the home delivered afterwards is still saved.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerActivityTest {

    /**
     * Joins the title and info texts with a slash, for example 家/滨江路908号. The row comes from
     * getView with a null convertView, so layout is not needed.
     */
    private static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(ViewIds.title_text)).getText() + "/"
                + ((TextView) view.findViewById(ViewIds.info_text)).getText();
    }

    /**
     * Clicks a row and takes the intent it started from the shadow's queue, so each call sees only
     * the start caused by its own click. It asserts the target class and that key_position equals
     * the clicked position, for example 2 for the bank row.
     */
    private static Intent open(FavoriteManagerActivity manager, ListView list, int position) {
        list.performItemClick(null, position, position);
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(FavoriteManagerMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("key_position", -1));
        return intent;
    }

    @Test
    public void homeCompanyAndFavoritesAreListedAndOpenTheirMap() throws Exception {
        NaviTestData.init();
        NaviTestData.locate(29.6829, 115.9648);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_key_go_home_name", "浔阳楼").putString("preference_key_go_home_addr", "滨江路908号")
                .putString("preference_key_go_home_lati", "29.7146").putString("preference_key_go_home_longi", "116.0019")
                .apply();
        FavoriteManager.getInstance().init();
        FavoritePoiInfo bank = new FavoritePoiInfo().poiName("工商银行(浔阳支行)").addr("浔阳路1号")
                .pt(new LatLng(29.712, 115.999)).uid("jj100");
        FavoriteManager.getInstance().add(bank);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivityTest.started taps 设置 on the main screen and returns the intent that starts
        // the settings screen. Row 1 of its place list then starts the manager, whose intent is
        // fed to the controller.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                MainActivityTest.started(main, "设置")).setup().get();
        ((ListView) settings.findViewById(ViewIds.place_list)).performItemClick(null, 1, 1);
        ActivityController<FavoriteManagerActivity> controller = Robolectric.buildActivity(
                FavoriteManagerActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        FavoriteManagerActivity manager = controller.get();
        ListView list = manager.findViewById(ViewIds.favorite_list);
        assertEquals(3, list.getCount());
        assertEquals("家/滨江路908号", row(list, 0));
        // The company is not stored, so its info text is 未设置, while home shows its stored address.
        assertEquals("公司/未设置", row(list, 1));
        assertEquals("工商银行(浔阳支行)/浔阳路1号", row(list, 2));

        Intent home = open(manager, list, 0);
        // A stored home opens with locating off, its stored latitude 29.7146, and no key_id. The
        // unset company opens with key_is_need_locate true.
        assertFalse(home.getBooleanExtra("key_is_need_locate", true));
        assertEquals(29.7146, home.getDoubleExtra("curr_city_latitude", 0), 1e-9);
        assertNull(home.getStringExtra("key_id"));
        assertTrue(open(manager, list, 1).getBooleanExtra("key_is_need_locate", false));

        // the favorite's map unfavorites it; back in the manager the list is built anew
        FavoriteManagerMapActivity map = Robolectric.buildActivity(FavoriteManagerMapActivity.class,
                open(manager, list, 2)).setup().get();
        assertEquals("工商银行(浔阳支行)", ((TextView) map.findViewById(ViewIds.address_title)).getText().toString());
        map.findViewById(ViewIds.left_btn).performClick();
        // The unfavorite click happens on a different activity, so the count is only checked after
        // the manager goes through pause and resume; it drops from 3 to 2.
        controller.pause().resume();
        assertEquals(2, list.getCount());
    }

    @Test
    public void aMapRecreatedWhileHomeIsPickedSavesTheHomeThatComesBack() throws Exception {
        NaviTestData.init();
        ActivityController<FavoriteManagerMapActivity> map = Robolectric.buildActivity(
                FavoriteManagerMapActivity.class, new Intent().putExtra("key_position", 0)).setup();
        map.get().findViewById(ViewIds.left_btn).performClick();
        // recreate rebuilds the activity after the left button was clicked and before the home
        // extras arrive through newIntent. The saved 浔阳楼 therefore has to come through the
        // recreated instance.
        map.recreate().newIntent(new Intent().putExtra("preference_key_go_home_name", "浔阳楼")
                .putExtra("preference_key_go_home_lati", "29.7146").putExtra("preference_key_go_home_longi", "116.0019"));
        assertEquals("浔阳楼", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("preference_key_go_home_name", null));
    }
}
