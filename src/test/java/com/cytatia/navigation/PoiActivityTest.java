/*
 * Tests PoiActivity, the paged list of search results: paging through its last row, refreshing by
 * pulling the list down, opening a result on the map or starting guidance, voice control, and how
 * closing a screen trims the shared AppState stacks. Most tests run a gas-station search from
 * 九江站's coordinates over the twelve stations of NaviTestData.MORE_POIS, so the first page holds
 * ten rows and the second holds two. Voice is handed to the screen's bindService call so a test
 * can call the listeners the screen registers.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.voice.IVRApplicationListener;
import com.cytatia.voice.IVRItemSelectedListener;
import com.cytatia.voice.IVRPageFlipListener;
import com.cytatia.voice.IVoiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoiActivityTest {

    /** The voice service's side: keeps the listeners a screen registers. */
    static class Voice extends IVoiceManager.Stub {
        /**
         * Set when the screen registers a listener; stays null if the screen never binds.
         */
        IVRItemSelectedListener itemListener;
        IVRPageFlipListener pageListener;

        @Override
        public void registerApplicationListener(IVRApplicationListener listener) {
        }

        @Override
        public void registerItemSelectedListener(IVRItemSelectedListener listener) {
            itemListener = listener;
        }

        @Override
        public void registerPageFlipListener(IVRPageFlipListener listener) {
            pageListener = listener;
        }

        @Override
        public void speak(String text, int volume) {
        }

        @Override
        public void startVoice() {
        }

        @Override
        public void stopVoice() {
        }
    }

    private SetDestActivity setDest;

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        // 29.6829, 115.9648 is 九江站's position, and its longitude is shared by all twelve stations,
        // so every distance runs purely north to south.
        NaviTestData.locate(29.6829, 115.9648);
        setDest = Robolectric.buildActivity(SetDestActivity.class,
                new Intent().putExtra("curr_city_name", "九江")).setup().get();
    }

    /**
     * onGas starts PoiActivity for gas stations near the located position, and next builds that
     * screen up to resumed.
     */
    private PoiActivity gasNearby() {
        setDest.onGas(null);
        return NaviTestData.next(setDest, PoiActivity.class);
    }

    private static RecyclerView list(PoiActivity activity) {
        return activity.pullLayout.findViewById(ViewIds.my_recyclerview);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down, two moves and an up at x = 100, all stamped with the same time. The middle
     * move at (from + to) / 2 lets the layout follow a gradual drag, and each event is recycled
     * after dispatch. pull(layout, 10, 300) drags 290 pixels downward.
     */
    private static void pull(View layout, float from, float to) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, (from + to) / 2, to, to};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling runs the reload that the pull posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resultsArePagedWithTheirDistances() {
        PoiActivity activity = gasNearby();
        RecyclerView list = list(activity);
        // Ten result rows, plus the load-more row at position 10.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("1. 中石化加油站1号", text(NaviTestData.row(list, 0), ViewIds.poi_title_text));
        // Station 1 at 29.66 is 0.0229 degrees south of 29.6829. At about 111.2 km per degree that
        // is 2.546 km, shown to one decimal as 2.5km.
        assertEquals("2.5km", text(NaviTestData.row(list, 0), ViewIds.poi_dis_text));
        assertEquals("出发", text(NaviTestData.row(list, 0), ViewIds.poi_go_text));

        NaviTestData.row(list, 10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second page holds stations 11 and 12 plus an end row, and numbering restarts at 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1. 中石化加油站11号", text(NaviTestData.row(list, 0), ViewIds.poi_title_text));
        // Station 12 at 29.55 is 0.1329 degrees away: 0.1329 × 111.2 ≈ 14.78 km, shown as 14.8km.
        assertEquals("14.8km", text(NaviTestData.row(list, 1), ViewIds.poi_dis_text));
        assertEquals("已是最后一页", text(NaviTestData.row(list, 2), ViewIds.poi_loadmore_text));
        // On the last page, the end row only shows a toast with its own text.
        NaviTestData.row(list, 2).performClick();
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());

        // Pulling the list down reloads the first page.
        pull(activity.pullLayout, 10, 300);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("1. 中石化加油站1号", text(NaviTestData.row(list, 0), ViewIds.poi_title_text));
    }

    @Test
    public void aRowShowsThePlaceOnTheMapAndGoStartsItsGuide() {
        PoiActivity activity = gasNearby();
        // Tapping a row opens MapActivity in map mode 1, with the row's zero-based position as the
        // detail index.
        NaviTestData.row(list(activity), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("key_map_mode", -1));
        assertEquals(2, map.getIntExtra("key_detail_index", -1));

        // The same row's go area starts guidance. The route is pushed onto AppState.naviStack,
        // where entry 6 is the destination name (the third station) and entry 0 is 115.9648, the
        // longitude shared by the located start and the stations.
        NaviTestData.row(list(activity), 2).findViewById(ViewIds.poi_go_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BNavigatorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("中石化加油站3号", AppState.naviStack.peek().get(6));
        assertEquals("115.9648", AppState.naviStack.peek().get(0));
    }

    @Test
    public void voiceSelectsARowAndFlipsThePages() throws Exception {
        Voice voice = new Voice();
        // Robolectric answers a bindService whose intent has the IVoiceManager class name as
        // action and the app's package with this component and the Voice binder. The screen
        // therefore gets Voice when it binds during setup.
        Intent bind = new Intent(IVoiceManager.class.getName()).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), "com.cytatia.voice.VoiceManagerService"), voice);
        PoiActivity activity = gasNearby();

        // The screen registered its listeners while gasNearby built it, so pageListener is already
        // set.
        voice.pageListener.onPageDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1. 中石化加油站11号", text(NaviTestData.row(list(activity), 0), ViewIds.poi_title_text));
        voice.pageListener.onPageUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1. 中石化加油站1号", text(NaviTestData.row(list(activity), 0), ViewIds.poi_title_text));

        // Voice numbers rows from 1, so item 2 opens detail index 1. The start is read without
        // idling, so it happens within the onItemSelected call.
        voice.itemListener.onItemSelected(2);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("key_detail_index", -1));
    }

    @Test
    public void voiceOpensTheResultsOfAPlaceInTheCurrentCity() {
        Bundle location = new Bundle();
        location.putString("city", "CURRENT_CITY");
        location.putString("poi", "浔阳楼");
        // With operation POSITION and a location bundle, the screen searches the named place
        // itself and shows the place name as its title.
        PoiActivity activity = Robolectric.buildActivity(PoiActivity.class,
                new Intent().putExtra("operation", "POSITION").putExtra("location", location)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浔阳楼", ((TextView) activity.findViewById(ViewIds.center_text)).getText().toString());
        // The single result row plus the end row.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("1. 浔阳楼", text(NaviTestData.row(list(activity), 0), ViewIds.poi_title_text));

        // With no extras, the title stays empty.
        activity = Robolectric.buildActivity(PoiActivity.class, new Intent()).setup().get();
        assertEquals("", ((TextView) activity.findViewById(ViewIds.center_text)).getText().toString());
    }

    @Test
    public void aClosedPagedResultScreenLeavesThePageBelowOnTop() {
        // The search typed into setDest's field opens the lower result screen. next has already
        // taken that intent, so the read in gasIntent returns the gas search's intent.
        setDest.searchEdit.setText("浔阳");
        setDest.onTextClick(null);
        PoiActivity below = NaviTestData.next(setDest, PoiActivity.class);
        ActivityController<PoiActivity> above = Robolectric.buildActivity(PoiActivity.class,
                new Intent(gasIntent())).setup();
        // Loading the upper screen's second page pushes another entry onto the shared stacks.
        NaviTestData.row(list(above.get()), 10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the upper screen pops everything it pushed, its second page included, which
        // leaves one entry per stack: the lower screen's.
        above.pause().stop().destroy();
        assertEquals(1, AppState.poiItems.size());
        assertEquals(1, AppState.poiResults.size());

        // The lower screen's go button then guides to one of its own 浔阳 results, not to a station.
        NaviTestData.row(list(below), 0).findViewById(ViewIds.poi_go_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppState.naviStack.peek().get(6).contains("浔阳"));
    }

    /**
     * Calls onGas and returns the intent it started, without building the screen.
     */
    private Intent gasIntent() {
        setDest.onGas(null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(setDest).getNextStartedActivity();
    }
}
