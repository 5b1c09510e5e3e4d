/*
 * Tests the main screen against a TestCar reached through ConnectivityHelper. setUp connects to
 * TestCar.ADDRESS and requires the callback to report true before the connect call returns.
 * tearDown stops connectivity and hangs up the car. The tests check the message the car takes
 * after setup and the screen each labelled button starts. They also check that a second live
 * instance sends nothing, and that a new instance reports again once all earlier ones are
 * destroyed.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.draroren.connectivity.TestCar;
import com.draroren.connectivity.context.ConnectivityHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private TestCar car;

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        car = new TestCar();
        ConnectivityHelper.ConnectivityInit(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda write the result. The assertion right after requires
        // the callback to have run synchronously.
        final boolean[] linked = {false};
        ConnectivityHelper.ConnectToBluetoothDevice(TestCar.ADDRESS, connected -> linked[0] = connected);
        assertTrue(linked[0]);
    }

    @After
    public void tearDown() throws Exception {
        ConnectivityHelper.StopConnectivity();
        car.hangUp();
    }

    /** Taps the button with the given word, as the user does, and names the screen it started. */
    static String tap(Activity activity, String word) {
        return started(activity, word).getComponent().getClassName();
    }

    /** Taps the button with the given word; the intent it started. */
    static Intent started(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains the word, and only the
        // first one found is clicked. An empty result throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the click started nothing, this returns null and tap fails with a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theButtonsOpenTheirScreensAndTheStartIsReported() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1 1 [3, 1]", TestCar.show(car.take()));
        assertEquals(MapActivity.class.getName(), tap(main, "地图"));
        assertEquals(NaviActivity.class.getName(), tap(main, "导航"));
        assertEquals(RoutePlanActivity.class.getName(), tap(main, "路线规划"));
        assertEquals(SettingActivity.class.getName(), tap(main, "设置"));
    }

    @Test
    public void onlyTheFirstLiveInstanceReports() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1 1 [3, 1]", TestCar.show(car.take()));
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // The second instance must send nothing while the first is still alive.
        assertNull(car.read(300));

        first.pause().stop().destroy();
        second.pause().stop().destroy();
        // Once both earlier instances are destroyed, a fresh one reports the same message again.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1 1 [3, 1]", TestCar.show(car.take()));
    }
}
