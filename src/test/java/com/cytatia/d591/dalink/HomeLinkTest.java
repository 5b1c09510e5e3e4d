/*
 * Drives CarActivity against a TestCar through Robolectric's Bluetooth shadows to check how the
 * home screen links. The tests cover connecting on start, disconnecting from the button, the
 * accessibility and pairing prompts, relinking after a dropped link or a network change, and the
 * Wi-Fi display hints. Each test sets the accessibility settings, starts the screen through Home,
 * and uses until or settle to let background tasks and the looper catch up before it asserts.
 * tearDown stops the screen, clears the cloud-store property and hangs up the car held last.
 */
package com.cytatia.d591.dalink;

import static com.cytatia.d591.dalink.Home.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatia.d591.dalink.c.MiracastHelper;
import com.draroren.connectivity.TestCar;
import com.draroren.connectivity.parkstatehandler.WindowStateService;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ParkState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HomeLinkTest {
	/**
	 * carAgain replaces this field, so tearDown hangs up only the newest car; a test that keeps an
	 * older one hangs it up itself.
	 */
	private TestCar car;

	@After
	public void tearDown() throws Exception {
		Home.stop();
		System.clearProperty("bmob.data");
		if (car != null) {
			car.hangUp();
		}
	}

	/**
	 * The window-state service is always listed; on only switches accessibility itself between 1
	 * and 0.
	 */
	private static void accessibilityService(boolean on) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, on ? 1 : 0);
		Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				"com.cytatia.d591.dalink/com.draroren.connectivity.parkstatehandler.WindowStateService");
	}

	/** Whether the Bluetooth button shows the link to the car. */
	static boolean linked(CarActivity activity) {
		// True only while the button's drawable was created from bluetooth_on.
		return shadowOf(activity.bluetoothButton.getDrawable()).getCreatedFromResId() == R.drawable.bluetooth_on;
	}

	private static String hint(CarActivity activity) {
		// Asserts the dialog is showing first, so a missing dialog fails here instead of returning
		// leftover text.
		assertTrue(activity.hintDialog.isShowing());
		return ((TextView) activity.hintDialog.findViewById(R.id.text_message)).getText().toString();
	}

	private static String confirm(CarActivity activity) {
		assertTrue(activity.confirmDialog.isShowing());
		return ((TextView) activity.confirmDialog.findViewById(R.id.text_message)).getText().toString();
	}

	@Test
	public void theStartConnectsToTheCarAndTheButtonDisconnects() throws Exception {
		car = new TestCar();
		accessibilityService(true);
		ActivityController<CarActivity> controller = Home.start();
		CarActivity activity = controller.get();
		// The link is made in the background after start, so the test waits on the button rather
		// than checking at once.
		until(() -> linked(activity));
		assertTrue(ConnectionManager.getInstance().isBluetoothConnected());
		// With no Wi-Fi display added, the hint at this point is the Miracast connect-failed
		// message.
		assertEquals(activity.getString(R.string.hint_dialog_miracast_connect_failed), hint(activity));

		// After the pause and resume, the hint reads the show-Miracast message instead.
		assertHeard(car, controller);
		assertEquals(activity.getString(R.string.hint_dialog_show_miracast), hint(activity));

		activity.findViewById(R.id.bluetooth_connect).performClick();
		// While linked, the button first asks to confirm; OK drops the link and switches the
		// drawable off.
		assertEquals(activity.getString(R.string.dlg_bt_connected_message), confirm(activity));
		activity.confirmDialog.findViewById(R.id.button_ok).performClick();
		assertFalse(ConnectionManager.getInstance().isBluetoothConnected());
		assertFalse(linked(activity));
		controller.pause();
		// With the link gone, pausing must send the car no frame within 500 ms.
		assertNull(car.read(500));

		// linked again, the park guard still trusts the phone app in front
		controller.resume();
		TestCar again = carAgain();
		activity.findViewById(R.id.bluetooth_connect).performClick();
		until(() -> ConnectionManager.getInstance().isBluetoothConnected());
		// foregroundPackage is set by reflection so that the park-state check sees the phone
		// package in front.
		ReflectionHelpers.setStaticField(WindowStateService.class, "foregroundPackage", "com.android.phone");
		again.send(5, ParkState.Running.ordinal());
		String frame;
		// Frames on other channels are skipped; a null frame also ends the loop and fails the
		// assert.
		while ((frame = TestCar.show(again.take())) != null && !frame.startsWith("6 ")) {
		}
		assertEquals("6 1 [0]", frame);
	}

	@Test
	public void theAccessibilityPromptThenAFailedConnectOpensTheSettings() throws Exception {
		car = new TestCar();
		accessibilityService(false);
		CarActivity activity = Home.start().get();
		// With accessibility off, start asks for the service, and OK opens the accessibility
		// settings.
		assertEquals("请打开畅联辅助功能服务\n以支持可信任程序！", confirm(activity));
		activity.confirmDialog.findViewById(R.id.button_ok).performClick();
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
				shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

		// With the car refusing, a connect from the button sets needConnect and opens the
		// Bluetooth settings; the button stays unlinked.
		car.refuse();
		activity.findViewById(R.id.bluetooth_connect).performClick();
		until(() -> activity.needConnect);
		assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
		assertFalse(linked(activity));
	}

	@Test
	public void withoutAPairedCarAHintShowsAndWithSeveralAPickerDoes() throws Exception {
		accessibilityService(false);
		// Bluetooth is on but no device is bonded, so the button's connect ends in the
		// data-connect-failed hint.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		CarActivity activity = Home.start().get();
		activity.confirmDialog.findViewById(R.id.button_cancel).performClick();
		activity.findViewById(R.id.bluetooth_connect).performClick();
		until(() -> activity.getString(R.string.hint_dialog_bt_data_connect_failed).equals(hint(activity)));
		Spanned message = (Spanned) ((TextView) activity.hintDialog.findViewById(R.id.text_message)).getText();
		// The first ForegroundColorSpan in the message must begin at character 18.
		assertEquals(18, message.getSpanStart(message.getSpans(0, message.length(), ForegroundColorSpan.class)[0]));
		activity.hintDialog.findViewById(R.id.cancel_btn).performClick();

		car = new TestCar();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice other = adapter.getRemoteDevice("66:77:88:99:AA:BB");
		// With two bonded devices the picker lists both. The car's row is found by its
		// device_address because a HashSet has no fixed order.
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(
				Arrays.asList(other, adapter.getRemoteDevice(TestCar.ADDRESS))));
		activity.findViewById(R.id.bluetooth_connect).performClick();
		until(() -> activity.deviceDialog != null && activity.deviceDialog.isShowing());
		ListView devices = (ListView) activity.deviceDialog.findViewById(R.id.paired_devices);
		assertEquals(2, devices.getAdapter().getCount());
		int carRow = TestCar.ADDRESS.equals(((Map<?, ?>) devices.getAdapter().getItem(0)).get("device_address")) ? 0 : 1;
		devices.performItemClick(null, carRow, carRow);
		until(() -> linked(activity));
		// Picking the car's row links to it and records its address as connectingAddress.
		assertEquals(TestCar.ADDRESS, activity.connectingAddress);
	}

	/** The car again, on a fresh socket (Robolectric keeps one socket, which a closed link leaves closed). */
	private TestCar carAgain() throws Exception {
		// Clearing the shadow's static socket makes the next connect get a new socket instead of
		// the closed one.
		ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
		car = new TestCar();
		return car;
	}

	/** The frames the car hears when the home screen pauses and resumes. */
	private static void assertHeard(TestCar car, ActivityController<CarActivity> controller) throws Exception {
		// The two frames taken after the pause and resume must be, in order, the CreateEA and then
		// the Launcher started frames on channel 1.
		controller.pause().resume();
		assertEquals("1 1 [" + ApplicationType.CreateEA.ordinal() + ", 1]", TestCar.show(car.take()));
		assertEquals("1 1 [" + ApplicationType.Launcher.ordinal() + ", 1]", TestCar.show(car.take()));
	}

	@Test
	public void aDroppedLinkIsHintedAndANetworkReturnMakesItAgain() throws Exception {
		car = new TestCar();
		accessibilityService(true);
		ActivityController<CarActivity> controller = Home.start();
		CarActivity activity = controller.get();
		until(() -> linked(activity));

		// An ACL-disconnected broadcast for the car's address drops the link; after settle the
		// connection is off and the disconnected hint is showing.
		activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE,
				BluetoothAdapter.getDefaultAdapter().getRemoteDevice(TestCar.ADDRESS)));
		Home.settle();
		assertFalse(ConnectionManager.getInstance().isBluetoothConnected());
		assertEquals(activity.getString(R.string.hint_dialog_bt_disconnected), hint(activity));
		// The new car exists before OK is pressed, so the reconnect that OK starts finds a fresh
		// socket.
		TestCar second = carAgain();
		activity.hintDialog.findViewById(R.id.ok_btn).performClick();
		until(() -> ConnectionManager.getInstance().isBluetoothConnected());
		assertHeard(second, controller);

		TestCar third = carAgain();
		// A connectivity change makes the activity connect again; after connecting clears, the
		// link must be up and the third car must hear the two frames.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		until(() -> !activity.connecting);
		assertTrue(ConnectionManager.getInstance().isBluetoothConnected());
		assertHeard(third, controller);
		// tearDown reaches only the car in the field, so the second car is hung up here.
		second.hangUp();
	}

	@Test
	public void miracastHintsOpenTheWifiDisplayScreenAndADisplayKeepsTheScreenOn() throws Exception {
		accessibilityService(false);
		CarActivity activity = Home.start().get();
		activity.confirmDialog.findViewById(R.id.button_cancel).performClick();
		assertEquals(activity.getString(R.string.hint_dialog_miracast_connect_failed), hint(activity));
		// OK closes the hint and starts the Wi-Fi display settings action, which MiracastHelper
		// then also returns as the saved setting.
		activity.hintDialog.findViewById(R.id.ok_btn).performClick();
		assertFalse(activity.hintDialog.isShowing());
		assertEquals("android.settings.WIFI_DISPLAY_SETTINGS",
				shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
		assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", MiracastHelper.getMiracastSetting(activity));

		int display = ShadowDisplayManager.addDisplay("w800dp-h480dp", 3); // a Wi-Fi display
		Home.settle();
		// Adding the display makes the activity hold a wake lock; removing the display releases it
		// and shows the Miracast disconnected hint.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		ShadowDisplayManager.removeDisplay(display);
		Home.settle();
		assertFalse(wakeLock.isHeld());
		assertEquals(activity.getString(R.string.hint_dialog_miracast_diconnected), hint(activity));
	}

	@Test
	public void withoutABuiltInWifiDisplayScreenTheCloudStoreIsAsked() throws Exception {
		accessibilityService(false);
		File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud.json");
		// Points the cloud-store property at a file in the app's files directory; tearDown clears
		// the property again.
		System.setProperty("bmob.data", store.getPath());
		ComponentName cast = new ComponentName("com.example.cast", "com.example.cast.Picker");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cast);
		IntentFilter filter = new IntentFilter("com.example.CAST");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cast, filter);
		// Registers an outside activity for com.example.CAST; checkActivities makes startActivity
		// fail for any intent that no activity resolves.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CarActivity activity = Home.start().get();
		activity.confirmDialog.findViewById(R.id.button_cancel).performClick();

		// a saved action gone from the device and an unreadable store: nothing opens
		MiracastHelper.saveMiracastSetting(activity, "com.example.GONE");
		activity.hintDialog.findViewById(R.id.ok_btn).performClick();
		Home.settle();
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
		// Nothing is started, and the unusable saved action is replaced by an empty setting.
		assertEquals("", MiracastHelper.getMiracastSetting(activity));

		// The store lists two actions, and only the second resolves to an activity, so that action
		// is saved and started.
		Files.write(store.toPath(), "{\"CloudPagerRecord\":[{\"action\":\"com.example.NONE\"},{\"action\":\"com.example.CAST\"}]}"
				.getBytes(StandardCharsets.UTF_8));
		// Running the check again brings the hint back for a second OK.
		activity.checkMiracastConnection();
		activity.hintDialog.findViewById(R.id.ok_btn).performClick();
		until(() -> "com.example.CAST".equals(MiracastHelper.getMiracastSetting(activity)));
		assertEquals("com.example.CAST", shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
	}
}
