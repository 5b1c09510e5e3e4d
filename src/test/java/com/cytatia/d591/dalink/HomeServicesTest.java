/*
 * Checks the home screen's connections to its services and to the system. The voice service is
 * replaced by the Voice binder registered for its bind intent, which records the listener the
 * activity registers so the test can raise application events itself. Other tests cover the home
 * and back buttons with the exit dialog, re-entry through LogoActivity while a TestCar is present,
 * and contact-change callbacks through a binder bound by action and package. car is set only by
 * the test that needs it, and tearDown hangs it up only then.
 */
package com.cytatia.d591.dalink;

import static com.cytatia.d591.dalink.Home.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.cytatia.voice.IVRApplicationListener;
import com.cytatia.voice.IVRItemSelectedListener;
import com.cytatia.voice.IVRPageFlipListener;
import com.cytatia.voice.IVoiceManager;
import com.draroren.connectivity.TestCar;
import com.draroren.contacts.IContactsListener;
import com.draroren.contacts.IContactsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HomeServicesTest {
	private TestCar car;

	@After
	public void tearDown() throws Exception {
		Home.stop();
		if (car != null) {
			car.hangUp();
		}
	}

	/** The voice service as the home screen sees it: counts starts, keeps the app listener. */
	static class Voice extends IVoiceManager.Stub {
		int starts;
		/**
		 * The listener stays null until the activity registers it through the bound binder, and
		 * the voice test waits on that before it raises events.
		 */
		IVRApplicationListener listener;

		@Override
		public void registerApplicationListener(IVRApplicationListener listener) {
			this.listener = listener;
		}

		@Override
		public void registerItemSelectedListener(IVRItemSelectedListener listener) {
		}

		@Override
		public void registerPageFlipListener(IVRPageFlipListener listener) {
		}

		@Override
		public void speak(String text, int volume) {
		}

		@Override
		public void startVoice() {
			starts++;
		}

		@Override
		public void stopVoice() {
		}
	}

	@Test
	public void theVoiceButtonStartsVoiceAndAppCommandsOpenTheBestItemOrCloseTheRadio() throws Exception {
		Voice voice = new Voice();
		CarActivity activity = Home.start(() -> {
			Intent intent = new Intent(IVoiceManager.class.getName()).setPackage("com.cytatia.d591.dalink");
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
					new ComponentName("com.cytatia.d591.dalink", "com.cytatia.voice.VoiceManagerService"), voice);
		}).get();
		until(() -> voice.listener != null);
		activity.findViewById(R.id.voice_recongnition).performClick();
		assertEquals(1, voice.starts);

		voice.listener.onApplicationEvent("音乐", "LAUNCH");
		Home.settle();
		assertEquals("com.cytatia.music.ListMusicActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		voice.listener.onApplicationEvent("添加", "LAUNCH");
		Home.settle();
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertTrue(activity.addAppDialog.isShowing());

		ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
		home.baseActivity = new ComponentName(activity, CarActivity.class);
		ActivityManager.RunningTaskInfo radio = new ActivityManager.RunningTaskInfo();
		radio.baseActivity = new ComponentName(activity, "com.cytatia.kaola.HomeActivity");
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(home, radio));
		// The task list is set just before this event, so the code under test finds the target
		// activity's class among the running tasks' base activities.
		voice.listener.onApplicationEvent("考拉", "EXIT");
		Home.settle();
		Intent close = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.cytatia.kaola.HomeActivity", close.getComponent().getClassName());
		assertTrue(close.getBooleanExtra("isClose", false));
	}

	@Test
	public void homeLeavesBackAsksToExitAndTheEndStopsTheSessionService() throws Exception {
		ActivityController<CarActivity> controller = Home.start();
		CarActivity activity = controller.get();

		activity.findViewById(R.id.button_home).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

		activity.onBackPressed();
		assertTrue(activity.confirmDialog.isShowing());
		assertEquals(activity.getString(R.string.exit_dialog_message),
				((TextView) activity.confirmDialog.findViewById(R.id.text_message)).getText().toString());
		activity.confirmDialog.findViewById(R.id.button_ok).performClick();
		assertTrue(activity.isFinishing());

		controller.pause().stop().destroy();
		Home.settle();
		assertEquals(AutoService.class.getName(),
				shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void theParkGuardsReentryBringsTheHomeScreenBackToConnect() throws Exception {
		car = new TestCar();
		ActivityController<CarActivity> controller = Home.start();
		CarActivity activity = controller.get();
		activity.confirmDialog.findViewById(R.id.button_cancel).performClick();

		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		Intent intent = shadowOf(logo).getNextStartedActivity();
		assertEquals(CarActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(logo.isFinishing());
		controller.pause().newIntent(intent).resume();
		until(() -> ConnectionManager.getInstance().isBluetoothConnected());
	}

	@Test
	public void theSessionServiceTellsTheContactsScreenOfContactChanges() throws Exception {
		CarActivity activity = Home.start().get();
		Intent service;
		// The started services are drained until the one for AutoService, so this loop relies on
		// the session service having been started by the home screen.
		do {
			service = shadowOf(activity.getApplication()).getNextStartedService();
		} while (service.getComponent() == null || !service.getComponent().getClassName().equals(AutoService.class.getName()));

		final int[] changes = { 0 };
		IContactsListener listener = new IContactsListener.Stub() {
			@Override
			public void onContactChanged() {
				changes[0]++;
			}
		};
		final IContactsManager[] manager = { null };
		// The bind names only an action and the package, so it reaches whichever binder was
		// registered for exactly that intent shape.
		Intent bind = new Intent("com.cytatia.d591.dalink.IContactsManager").setPackage(activity.getPackageName());
		activity.getApplicationContext().bindService(bind, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				manager[0] = IContactsManager.Stub.asInterface(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		until(() -> manager[0] != null);
		manager[0].registerListener(listener);
		// A change on a child URI of Contacts.CONTENT_URI reaches the listener once. After
		// unregisterListener, a change on the base URI leaves the count at 1.
		activity.getContentResolver().notifyChange(
				ContactsContract.Contacts.CONTENT_URI.buildUpon().appendPath("7").build(), null);
		Home.settle();
		assertEquals(1, changes[0]);
		manager[0].unregisterListener(listener);
		activity.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
		Home.settle();
		assertEquals(1, changes[0]);
	}
}
