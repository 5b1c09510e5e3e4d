/*
 * Opens the place details screen with one place and presses each button on its page, checking the
 * intent each one starts and the shared state it leaves. Pages are built asynchronously, so open
 * waits until the pager holds one child before anything is read. The map library's FavoriteManager
 * keeps favorites by the place's uid, so they outlast the activity that set them.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.view.ActivityDetailItemLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        NaviTestData.locate(29.7146, 116.0019);
    }

    /** The details of one place, as the map's panel sends them. */
    private static ActivityController<DetailActivity> open() throws Exception {
        // Seven strings in this order: name, address, uid, phone, latitude, longitude and a last
        // empty field; the checks below depend on that order.
        Intent intent = new Intent().putStringArrayListExtra("key_detail_list", new ArrayList<>(Arrays.asList(
                "工商银行(浔阳支行)", "浔阳路1号", "jj100", "(0792)8555555", "29.7120", "115.9990", "")));
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // Reading any earlier would find the pager still empty, and getChildAt(0) would return
        // null.
        NaviTestData.await(() -> controller.get().pager.getChildCount() == 1);
        return controller;
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.pager.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static Intent click(DetailActivity activity, int id) {
        activity.pager.getChildAt(0).findViewById(id).performClick();
        // Idling lets any posted start run before the next started intent is read; it is null if
        // the click started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPlaceIsCalledSharedSearchedAroundAndGuidedTo() throws Exception {
        DetailActivity activity = open().get();
        assertTrue(activity.pager.getChildAt(0) instanceof ActivityDetailItemLayout);
        assertEquals("工商银行(浔阳支行)", text(activity, ViewIds.detail_title));
        assertEquals("1", text(activity, ViewIds.detail_order));

        Intent call = click(activity, ViewIds.detail_call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The bracketed area code and number are joined into digits only for the tel URI.
        assertEquals("tel:07928555555", call.getDataString());

        Intent share = click(activity, ViewIds.detail_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text pairs the name with a geo URI in latitude, longitude order.
        assertTrue(text, text.contains("工商银行(浔阳支行) -- geo:29.7120,115.9990"));

        Intent nearby = click(activity, ViewIds.detail_search);
        assertEquals(NearbySearchMoreActivity.class.getName(), nearby.getComponent().getClassName());
        assertEquals("工商银行(浔阳支行)", nearby.getStringExtra("curr_city_name"));
        // The latitude string is sent on as a number, 29.7120 becoming 29.712.
        assertEquals(29.712, nearby.getDoubleExtra("curr_city_latitude", 0), 1e-9);

        assertEquals(BNavigatorActivity.class.getName(), click(activity, ViewIds.detail_go).getComponent().getClassName());
        // Guidance gets the coordinates swapped into longitude, latitude order, then name and
        // address, in entries 4 to 7 of the plan.
        assertEquals(Arrays.asList("115.9990", "29.7120", "工商银行(浔阳支行)", "浔阳路1号"),
                AppState.naviStack.peek().subList(4, 8));

        // Back starts nothing and only finishes the screen.
        assertNull(click(activity, ViewIds.detail_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFavoriteButtonTogglesAndIsRememberedByUid() throws Exception {
        ActivityController<DetailActivity> controller = open();
        DetailActivity activity = controller.get();
        assertEquals("收藏", text(activity, ViewIds.detail_favorite_text));
        click(activity, ViewIds.detail_favorite);
        assertEquals("已收藏", text(activity, ViewIds.detail_favorite_text));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // Destroying this screen and opening a new one shows that the saved state comes from the
        // favorites store, not the activity.
        controller.pause().stop().destroy();

        activity = open().get();
        assertEquals("已收藏", text(activity, ViewIds.detail_favorite_text));
        // The stored favorite carries the uid from the third field.
        assertEquals("jj100", FavoriteManager.getInstance().getAllFavPois().get(0).getUid());
        click(activity, ViewIds.detail_favorite);
        assertEquals("收藏", text(activity, ViewIds.detail_favorite_text));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // Removing the only favorite leaves getAllFavPois returning null rather than an empty
        // list.
        assertNull(FavoriteManager.getInstance().getAllFavPois());
    }
}
