/*
 * Checks the guidance screen's flow through shared AppState. plan asks AppState to start a route
 * from a plain host activity and returns whatever activity it launched, and the screen's text is
 * read from the top of AppState.viewStack. One test switches to simulated guidance and waits for
 * it to end. The other covers a failed plan, leaving with back, and arriving by a GPS fix.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.cytatia.d591.navigation.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BNavigatorActivityTest {
    private Activity host;

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent plan(String startLng, String startLat) {
        // The eight strings are start longitude, latitude, name and address, then the same four
        // for the end.
        AppState.startNavigation(host, new ArrayList<>(Arrays.asList(startLng, startLat, "我的位置", "",
                "116.0019", "29.7146", "浔阳楼", "滨江路908号")), "gps", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started, which is how a failed plan shows.
        return shadowOf(host).getNextStartedActivity();
    }

    private String guideText() {
        return ((TextView) AppState.viewStack.peek()).getText().toString();
    }

    private String nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void simulatedTripEndsBackInGpsGuidance() {
        ActivityController<BNavigatorActivity> controller =
                Robolectric.buildActivity(BNavigatorActivity.class, plan("115.9648", "29.6829")).setup();
        BNavigatorActivity activity = controller.get();
        assertTrue(guideText().startsWith("GPS导航"));
        assertTrue(guideText().contains("终点：浔阳楼"));

        activity.onMock(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Delivers the intent onMock started to the running activity instead of building a new
        // one.
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        assertTrue(BNavigatorActivity.mockMode);
        assertTrue(guideText().startsWith("模拟导航"));

        // Ten seconds of simulated clock lets the simulated trip finish; at its end the screen
        // leaves simulation and restarts itself in GPS mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(BNavigatorActivity.mockMode);
        assertEquals(BNavigatorActivity.class.getName(), nextStarted(activity));
        assertTrue(guideText().startsWith("GPS导航"));
    }

    @Test
    public void backAndArrivalOpenTheCarHome() {
        // Empty start coordinates make the plan fail: nothing starts and a failure toast is shown.
        assertNull(plan("", ""));
        assertEquals("路线规划失败", ShadowToast.getTextOfLatestToast());

        BNavigatorActivity activity =
                Robolectric.buildActivity(BNavigatorActivity.class, plan("115.9648", "29.6829")).setup().get();
        activity.onBackPressed();
        assertEquals("com.cytatia.d591.dalink.CarActivity", nextStarted(activity));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The fix lies 0.0001° of latitude, about 11 m, from the destination, which counts as
        // arrival within two seconds.
        fix.setLatitude(29.7147);
        fix.setLongitude(116.0019);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("com.cytatia.d591.dalink.CarActivity", nextStarted(activity));
        // Arrival also empties the navigation stack.
        assertTrue(AppState.naviStack.isEmpty());
    }
}
