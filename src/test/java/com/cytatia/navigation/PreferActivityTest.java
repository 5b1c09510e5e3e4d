/*
 * Checks the route-preference screen. It shows the stored choice, and picking a row saves that
 * choice to the default SharedPreferences as a pair of booleans, returns RESULT_OK with the new
 * mode, and becomes what AppState.getRoutePlanMode reads afterwards. With nothing stored, the list
 * checks position 2 and the mode is 2.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.cytatia.d591.navigation.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferActivityTest {

    @Test
    public void chosenPreferenceIsStoredAndReturned() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        PreferActivity activity = Robolectric.buildActivity(PreferActivity.class).setup().get();
        ListView list = activity.findViewById(ViewIds.prefer_list);
        assertEquals(2, list.getCheckedItemPosition());
        assertEquals(2, AppState.getRoutePlanMode(activity));

        // Picking position 0 gives mode 16 and sets avoid_jam true and min_time false. Checking
        // min_time with a default of true shows the false was written, not merely absent.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(16, shadowOf(activity).getResultIntent().getIntExtra("key_route_plan_mode", -1));
        assertTrue(prefs.getBoolean("preference_key_route_plan_mod_avoid_jam", false));
        assertFalse(prefs.getBoolean("preference_key_route_plan_mod_min_time", true));
        assertEquals(16, AppState.getRoutePlanMode(activity));

        // A fresh screen reads the saved booleans back and checks row 0.
        activity = Robolectric.buildActivity(PreferActivity.class).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(ViewIds.prefer_list)).getCheckedItemPosition());
    }
}
