/*
 * Checks that opening the contacts activity while the home screen is linked to a TestCar sends the
 * car a started frame for the phone application. It also checks that tearing down the home screen
 * finishes that activity after a stopped frame has been sent. setUp turns on the accessibility
 * service the home screen needs before it links, registers the test providers and binds the app's
 * own services. tearDown hangs up the car.
 */
package com.cytatia.d591.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.ImageButton;

import com.cytatia.d591.dalink.CarActivity;
import com.cytatia.d591.dalink.ProgramStart;
import com.cytatia.d591.dalink.R;
import com.draroren.connectivity.TestCar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The phone app and the car: opened from the home screen while the car is linked, it reports
 * itself started, and closes (reporting it stopped before the link ends) when the home screen exits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PhoneAppCarTest {
	private TestCar car;

	@Before
	public void setUp() throws Exception {
		car = new TestCar();
		Application app = RuntimeEnvironment.getApplication();
		// the home screen links to the car once its window service is on
		Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				"com.cytatia.d591.dalink/.WindowStateService");
		ContactsHost.start();
		ProgramStart.bindOwnServices();
	}

	@After
	public void tearDown() throws Exception {
		car.hangUp();
	}

	/** The next frame on channel 1 (applications) for the phone app (type 2); other frames are skipped. */
	private String nextPhoneFrame() throws Exception {
		String frame;
		// Skips frames until one begins with channel 1 and application type 2; if show returns
		// null the loop ends and null is returned, so the caller's assert fails.
		while ((frame = TestCar.show(car.take())) != null && !frame.startsWith("1 1 [2,")) {
		}
		return frame;
	}

	@Test
	public void reportsPhoneStartedAndClosesWhenTheHomeScreenExits() throws Exception {
		ActivityController<CarActivity> home = Robolectric.buildActivity(CarActivity.class).setup();
		// Waits for the Bluetooth button's linked drawable, so the car link is up before the
		// contacts activity opens.
		ContactsHost.waitFor(() -> shadowOf(((ImageButton) home.get().findViewById(R.id.bluetooth_connect)).getDrawable())
				.getCreatedFromResId() == R.drawable.bluetooth_on);

		ActivityContacts activity = Robolectric.buildActivity(ActivityContacts.class).setup().get();
		// channel 1: [application type (Phone = 2), 1 started / 0 stopped]
		assertEquals("1 1 [2, 1]", nextPhoneFrame());
		assertFalse(activity.isFinishing());

		// the car hears the stop while the home screen's STOPPED broadcast runs, before the link closes
		final String[] heard = { null };
		// The frame is read inside the receiver, which runs during delivery of the home screen's
		// STOPPED broadcast, so the assert below proves the frame came before the link closed. A
		// read failure is rethrown as an AssertionError.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					heard[0] = nextPhoneFrame();
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		}, new IntentFilter("com.draroren.dalink.action.STOPPED"));
		home.pause().stop().destroy();
		// Destroying the home screen must lead the contacts activity to finish on its own.
		ContactsHost.waitFor(activity::isFinishing);
		assertEquals("1 1 [2, 0]", heard[0]);
	}
}
