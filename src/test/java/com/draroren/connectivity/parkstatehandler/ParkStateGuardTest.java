/*
 * Checks the park-state guard. The app's WindowStateService is enabled as an accessibility service
 * and the car is connected. While the car reports Running, each window change the service sees
 * makes the phone send a channel 6 frame telling whether the app in front is untrusted. Window
 * changes are simulated by feeding the service TYPE_WINDOW_STATE_CHANGED events carrying a package
 * name. A second test reads the manifest and the service's accessibility XML to check how the
 * service is declared.
 */
package com.draroren.connectivity.parkstatehandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.draroren.connectivity.TestCar;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.enums.ParkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParkStateGuardTest {
	/** A start activity whose Java package is not the app's package. */
	public static class Front extends Activity {
	}

	private static void front(WindowStateService service, String packageName) {
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		event.setPackageName(packageName);
		service.onAccessibilityEvent(event);
	}

	@Test
	public void whileRunningThePhoneTellsWhetherATrustedAppIsInFront() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Both secure settings are set so the platform counts the service as enabled; the
		// enabled-services setting holds flattened component names.
		Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				new ComponentName(app, WindowStateService.class).flattenToString());
		WindowStateService service = Robolectric.setupService(WindowStateService.class);
		TestCar car = new TestCar();
		ConnectivityHelper.ConnectivityInit(app);
		ConnectivityHelper.StartConnectivity();
		ConnectivityHelper.AddTrustPackageName("com.android.phone");
		ConnectivityHelper.setStartActivity(Front.class);
		try {
			// The callback asserts the connection itself, since this test keeps no result.
			ConnectivityHelper.ConnectToBluetoothDevice(TestCar.ADDRESS, connected -> assertTrue(connected));
			front(service, "com.example.game");
			// The car reports Running while an untrusted package is in front.
			car.send(5, ParkState.Running.ordinal());
			// read() rather than take(): this is the phone's ack of the car's frame, type 2 with
			// an empty payload, and needs no ack of its own.
			assertEquals("5 2 []", TestCar.show(car.read()));
			// An untrusted package in front gives payload [1]; take() acks it.
			assertEquals("6 1 [1]", TestCar.show(car.take()));
			front(service, app.getPackageName());
			// The app's own package counts as trusted and gives [0].
			assertEquals("6 1 [0]", TestCar.show(car.take()));
			front(service, "com.android.phone");
			// A frame goes out on every window change, even when the value [0] is the same as
			// before.
			assertEquals("6 1 [0]", TestCar.show(car.take()));
		} finally {
			ConnectivityHelper.StopConnectivity();
			car.hangUp();
		}
	}

	@Test
	public void windowStateServiceIsDeclaredForWindowChanges() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Finds the services in this package that answer the accessibility service interface;
		// exactly one must match.
		List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
				new Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
				PackageManager.GET_META_DATA);
		assertEquals(1, found.size());
		ServiceInfo info = found.get(0).serviceInfo;
		assertEquals(WindowStateService.class.getName(), info.name);
		// BIND_ACCESSIBILITY_SERVICE is the permission the platform requires an accessibility
		// service to declare.
		assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, info.permission);
		XmlResourceParser config = app.getResources().getXml(info.metaData.getInt(AccessibilityService.SERVICE_META_DATA));
		// Skips the start-document event and anything else before the root element.
		while (config.next() != XmlPullParser.START_TAG) {
		}
		assertEquals("accessibility-service", config.getName());
		// The attribute is read in the android namespace, with a default of 0, so a missing
		// attribute fails the assert.
		assertEquals(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, config.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android", "accessibilityEventTypes", 0));
	}
}
