/*
 * Checks that guidance started through AppState.startNavigation shows up on the history screen. A
 * tapped entry guides there again from the current-city coordinates stored in preferences, and the
 * list footer clears the history. The trip has eight strings: origin longitude, latitude, name and
 * address, then the same four for the destination. A second guided trip after clearing must list
 * again, with only one footer.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.cytatia.d591.navigation.util.AppState;
import com.draroren.navigation.NavigationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryPlaceActivityTest {

    @Test
    public void startedGuidesAreListedAndTheFooterClearsThem() throws Exception {
        NaviTestData.init();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("curr_city_latitude", "29.6829").putString("curr_city_longitude", "115.9648").apply();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The origin address is an empty string and the name is 我的位置. Positions 4 to 7 describe
        // 浔阳楼.
        List<String> trip = Arrays.asList("115.9648", "29.6829", "我的位置", "", "116.0019", "29.7146", "浔阳楼", "滨江路908号");
        AppState.startNavigation(host, new ArrayList<>(trip), "gps", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BNavigatorActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ActivityController<HistoryPlaceActivity> controller = Robolectric.buildActivity(HistoryPlaceActivity.class).setup();
        final HistoryPlaceActivity activity = controller.get();
        final ListView list = activity.findViewById(ViewIds.place_list);
        // The list's adapter is awaited rather than read at once, since it is not set by the time
        // setup returns.
        NaviTestData.await(() -> list.getAdapter() != null);
        assertEquals(1, activity.adapter.getCount());
        assertEquals("浔阳楼", activity.adapter.getPlace(0).getName());

        // Clearing the stack makes the later peek return the entry pushed by the history tap, not
        // the one from the first startNavigation.
        AppState.naviStack.clear();
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(BNavigatorActivity.class.getName(), guide.getComponent().getClassName());
        // The origin 115.9648, 29.6829 comes from the curr_city latitude and longitude stored
        // above. The destination longitude, latitude and name come from the history place.
        assertEquals(Arrays.asList("115.9648", "29.6829", "116.0019", "29.7146", "浔阳楼"), Arrays.asList(
                AppState.naviStack.peek().get(0), AppState.naviStack.peek().get(1),
                AppState.naviStack.peek().get(4), AppState.naviStack.peek().get(5), AppState.naviStack.peek().get(6)));

        // With one place row, position 1 is the footer, and its own item id is passed. Clicking it
        // empties both the adapter and the NavigationManager history.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        assertEquals(0, activity.adapter.getCount());
        assertTrue(NavigationManager.getInstance().getHistory().isEmpty());

        // a place guided to later can be cleared again
        AppState.startNavigation(host, new ArrayList<>(trip), "gps", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Pause and resume reload the history. The footer count stays 1, so reloading does not add
        // a second footer.
        controller.pause().resume();
        NaviTestData.await(() -> activity.adapter.getCount() == 1);
        assertEquals(1, list.getFooterViewsCount());
    }
}
