/*
 * Exercises the favorites list and the screen that shows a favorite on the map. Every test starts
 * from seeded data, a location fix at 29.6829,115.9648, and a FavoriteManager holding one bank POI
 * with uid jj100. Tapping a favorite either starts guidance, which pushes its coordinates and
 * texts onto AppState.naviStack, or hands the point back to RoutePlanActivity when the list was
 * opened with a route-plan item index. Other tests cover the empty view, toggling the favorite
 * state on its map, and locating and then setting an unset home through a search.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.cytatia.d591.navigation.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    /**
     * Default shared preferences of the Robolectric application. Tests write the home and company
     * keys here and read the saved home back.
     */
    private SharedPreferences prefs;
    /**
     * The one favorite added in setUp. Its getID is used both to delete it and to open its map.
     */
    private FavoritePoiInfo bank;

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        NaviTestData.locate(29.6829, 115.9648);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        FavoriteManager.getInstance().init();
        bank = new FavoritePoiInfo().poiName("工商银行(浔阳支行)").addr("浔阳路1号").pt(new LatLng(29.712, 115.999))
                .uid("jj100");
        FavoriteManager.getInstance().add(bank);
    }

    /**
     * Builds the row straight from the adapter with a null convertView, so the text is available
     * even if the ListView has laid out no children. Returns only the title_text.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(ViewIds.title_text))
                .getText().toString();
    }

    @Test
    public void aFavoriteIsGuidedToOrGivenToTheRoutePlanAfterHomeAndCompany() {
        NaviActivity hub = Robolectric.buildActivity(NaviActivity.class).setup().get();
        hub.onFavorite(null);
        FavoriteActivity favorites = NaviTestData.next(hub, FavoriteActivity.class);
        ListView list = favorites.findViewById(ViewIds.favorite_list);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        // Idling lets any work posted by the click run before the started intent and the stack are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BNavigatorActivity.class.getName(),
                shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
        // Entries 4 to 7 of the top stack entry are the destination's longitude, latitude, name
        // and address, in that order: 115.999 comes before 29.712.
        assertEquals(Arrays.asList("115.999", "29.712", "工商银行(浔阳支行)", "浔阳路1号"),
                AppState.naviStack.peek().subList(4, 8));

        // With both home and company stored, the route-plan list shows 家 and 公司 before any
        // favorite. Position 1 is therefore the company and position 2 is the bank.
        prefs.edit().putString("preference_key_go_home_name", "浔阳楼").putString("preference_key_go_home_addr", "滨江路908号")
                .putString("preference_key_go_home_lati", "29.7146").putString("preference_key_go_home_longi", "116.0019")
                .putString("preference_key_go_company_name", "九江站").putString("preference_key_go_company_addr", "长虹西大道")
                .putString("preference_key_go_company_lati", "29.6829").putString("preference_key_go_company_longi", "115.9648")
                .apply();
        favorites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent().putExtra("key_route_plan_item_index", 1)).setup().get();
        list = favorites.findViewById(ViewIds.favorite_list);
        assertEquals(Arrays.asList("家", "公司", "工商银行(浔阳支行)"), Arrays.asList(row(list, 0), row(list, 1), row(list, 2)));
        list.performItemClick(null, 1, 1);
        Intent point = shadowOf(favorites).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), point.getComponent().getClassName());
        assertEquals(1, point.getIntExtra("key_route_plan_item_index", -1));
        // The name handed back is the row title 公司, not the stored company name 九江站. The
        // longitude, however, is the stored company longitude.
        assertEquals("公司", point.getStringExtra("curr_city_name"));
        assertEquals("115.9648", point.getStringExtra("curr_city_longitude"));
    }

    @Test
    public void noFavoritesShowTheEmptyText() {
        // Removing the only favorite leaves the store empty before the screen is built.
        FavoriteManager.getInstance().deleteFavPoi(bank.getID());
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, favorites.findViewById(ViewIds.favorite_empty_view).getVisibility());
    }

    @Test
    public void aFavoriteOnTheMapIsUnfavoritedAndFavoritedAgain() {
        // The extras describe the bank favorite at list position 2, after the home and company
        // rows, with its id, uid, texts and coordinates.
        Intent entry = new Intent().putExtra("key_position", 2).putExtra("key_id", bank.getID())
                .putExtra("key_uid", "jj100").putExtra("curr_city_name", "工商银行(浔阳支行)")
                .putExtra("curr_city_addr", "浔阳路1号").putExtra("curr_city_latitude", 29.712)
                .putExtra("curr_city_longitude", 115.999);
        FavoriteManagerMapActivity map = Robolectric.buildActivity(FavoriteManagerMapActivity.class, entry).setup().get();
        Button left = map.findViewById(ViewIds.left_btn);
        assertEquals("取消收藏", left.getText().toString());
        assertEquals("工商银行(浔阳支行)", ((TextView) map.findViewById(ViewIds.address_title)).getText().toString());

        left.performClick();
        // After unfavoriting, getAllFavPois is asserted to return null, not an empty list. The
        // second click adds a POI with uid jj100 again and shows the 添加收藏成功 toast. The third click
        // removes it once more.
        assertNull(FavoriteManager.getInstance().getAllFavPois());
        assertEquals("收藏", left.getText().toString());
        left.performClick();
        assertEquals("jj100", FavoriteManager.getInstance().getAllFavPois().get(0).getUid());
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        left.performClick();
        assertNull(FavoriteManager.getInstance().getAllFavPois());
    }

    @Test
    public void anUnsetHomeIsLocatedOnTheMapAndSetThroughASearch() {
        // Position 0 is the home row, which is opened with key_is_need_locate and no coordinates.
        // After idling, the title reads 九江站, the place at the located point, and locate_text is
        // GONE.
        ActivityController<FavoriteManagerMapActivity> controller = Robolectric.buildActivity(
                FavoriteManagerMapActivity.class, new Intent().putExtra("key_position", 0)
                        .putExtra("key_is_need_locate", true)).setup();
        FavoriteManagerMapActivity map = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("九江站", ((TextView) map.findViewById(ViewIds.address_title)).getText().toString());
        assertEquals(View.GONE, map.findViewById(ViewIds.locate_text).getVisibility());

        map.findViewById(ViewIds.left_btn).performClick();
        SetDestActivity setDest = NaviTestData.next(map, SetDestActivity.class);
        // The left button opens SetDestActivity in map mode 5. A text search for 浔阳楼 leads to a
        // PoiActivity, and clicking the first row's go layout produces the result intent.
        assertEquals(5, setDest.getIntent().getIntExtra("key_map_mode", -1));
        setDest.searchEdit.setText("浔阳楼");
        setDest.onTextClick(null);
        PoiActivity results = NaviTestData.next(setDest, PoiActivity.class);
        RecyclerView list = results.pullLayout.findViewById(ViewIds.my_recyclerview);
        NaviTestData.row(list, 0).findViewById(ViewIds.poi_go_layout).performClick();
        // The result reaches the still-live map instance through controller.newIntent. That
        // delivery is what saves the home preference and moves the map target to 29.7146.
        controller.newIntent(shadowOf(results).getNextStartedActivity());
        assertEquals("浔阳楼", prefs.getString("preference_key_go_home_name", null));
        assertEquals("浔阳楼", ((TextView) map.findViewById(ViewIds.address_title)).getText().toString());
        MapView view = map.findViewById(ViewIds.map_view);
        assertEquals(29.7146, view.getMap().getMapStatus().target.latitude, 1e-9);
    }
}
