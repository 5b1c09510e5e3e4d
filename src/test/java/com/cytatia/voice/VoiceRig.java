/*
 * Builds the running voice part that the tests drive. It resets static state left by earlier
 * tests, links to a TestCar, binds the app's services and then the voice service by action, and
 * keeps both the IVoiceManager proxy and the service behind it. Frames the phone sends are read
 * from the car as "channel type [payload]" strings. startVoice() performs the voice-on handshake
 * and returns the bound dialog, and say() feeds an answer to it. The main looper must be idled for
 * queued work to run, which idle() and until() do.
 */
package com.cytatia.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import com.cytatia.d591.dalink.ProgramStart;
import com.cytatia.d591.voice.lexicon.MusicController;
import com.draroren.connectivity.TestCar;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.FrameParser;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The voice part as the program joins it, for tests and the voice run: the car (TestCar) linked,
 * the app's own services bound, and the voice service reached by action as the launcher and the
 * other screens reach it. Static state that outlives a test (the music controller, the protocol
 * listeners, the stand-ins' records) is cleared first.
 */
public class VoiceRig implements ServiceConnection {
	public final Application app = RuntimeEnvironment.getApplication();
	public final TestCar car;
	/**
	 * Set by onServiceConnected while the constructor idles the looper. Null until then.
	 */
	public IVoiceManager manager;
	/**
	 * The service object behind the binder. Tests use it to read fields such as dialogCallback.
	 */
	public VoiceManagerService service;

	public VoiceRig() throws Exception {
		// Clears the MusicController singleton through reflection, so the instance is built again
		// against this test's car.
		Field instance = MusicController.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// These listener lists and records are static, so entries from an earlier test would
		// otherwise still receive frames or show up in assertions.
		FrameParser.vrListeners.clear();
		FrameParser.musicListeners.clear();
		SpeechSynthesizer.spoken().clear();
		SpeechRecognizer.lexicons().clear();
		car = new TestCar();
		ConnectivityHelper.ConnectivityInit(app);
		final boolean[] connected = { false };
		// The result is stored in an array because the lambda can only capture effectively final
		// locals. The assertion on the next line relies on the callback having run before
		// ConnectToBluetoothDevice returns.
		ConnectivityHelper.ConnectToBluetoothDevice(TestCar.ADDRESS, result -> connected[0] = result);
		assertTrue("link to the car", connected[0]);
		ProgramStart.bindOwnServices();
		// Binds by action, as the launcher does. Setting the package limits the match to this
		// app's own service.
		app.bindService(new Intent("com.cytatia.voice.IVoiceManager").setPackage(app.getPackageName()), this,
				Context.BIND_AUTO_CREATE);
		// Binding completes on the main looper, so the connection callback only runs once the
		// looper is idled.
		idle();
		assertNotNull("voice service bound", manager);
		// This cast requires the binder to be the service's local VoiceManagerBinder, so the
		// service must run in the same process.
		service = ((VoiceManagerBinder) manager.asBinder()).service;
		// the players' states reported once the music controller has bound them
		heardAll();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		manager = IVoiceManager.Stub.asInterface(binder);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	/** A content provider answering every query with the rows given (the phone's contacts, its music). */
	public static class Rows extends ContentProvider {
		/**
		 * Static, because the system creates the provider itself. set() must run before the first
		 * query; it replaces the columns and empties the rows.
		 */
		static String[] columns;
		static final List<Object[]> rows = new ArrayList<Object[]>();

		public static void set(String... columns) {
			Rows.columns = columns;
			rows.clear();
		}

		public static void add(Object... row) {
			rows.add(row);
		}

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the uri, projection, selection and order, and returns every row that was added,
		 * in insertion order.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			for (Object[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	public void close() throws Exception {
		// Stops connectivity on the phone side first, then hangs up the car.
		ConnectivityHelper.StopConnectivity();
		car.hangUp();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (the car's frames arrive on other threads). */
	public static void until(String what, BooleanSupplier condition) throws InterruptedException {
		// Waits at most five seconds. The condition is checked after each idle, with 10 ms sleeps
		// so frames from other threads can arrive.
		long end = System.currentTimeMillis() + 5000;
		idle();
		while (!condition.getAsBoolean()) {
			assertTrue("waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(10);
			idle();
		}
	}

	/** The next frame the phone sends the car ("channel type [payload]"), acked; acks are skipped. */
	public String heard() throws Exception {
		byte[] frame;
		do {
			// Skips frames whose byte 3 is 2, which are acks. A null from take() ends the loop and
			// is passed to TestCar.show.
			frame = car.take();
		} while (frame != null && frame[3] == 2);
		return TestCar.show(frame);
	}

	/** The frames the phone sends until it goes quiet, acked; acks are skipped. */
	public List<String> heardAll() throws Exception {
		List<String> frames = new ArrayList<String>();
		byte[] frame;
		// Reads with a one-second timeout, so the loop ends after one second with no frame.
		while ((frame = car.read(1000)) != null) {
			if (frame[3] != 2) {
				// Only non-ack frames are acked and recorded.
				car.ack(frame);
				frames.add(TestCar.show(frame));
			}
		}
		return frames;
	}

	/**
	 * The voice button: the phone asks the car to turn voice recognition on, the car confirms, and
	 * the service starts the dialog and listens. Returns the dialog, built from the intent the
	 * service started and bound to the service.
	 */
	public VRDlgActivity startVoice() throws Exception {
		manager.startVoice();
		// frames still going out before it (speech state, voice off) are taken on the way
		String on = "4 1 [" + VoiceRecgCtlCommand.On.ordinal() + "]";
		String frame;
		do {
			frame = heard();
		} while (frame != null && !frame.equals(on));
		// Fails if the frames ran out before the voice-on frame was found.
		assertEquals(on, frame);
		// The car confirms voice-on with result 1, and this confirmation is what makes the service
		// start the dialog.
		car.send(4, VoiceRecgCtlCommand.On.ordinal(), 1);
		// Peeks so the Intent stays queued, then takes it on the next line.
		until("the dialog", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(VRDlgActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric does not launch activities by itself, so the dialog is built from the Intent
		// the service started.
		VRDlgActivity dialog = Robolectric.buildActivity(VRDlgActivity.class, intent).setup().get();
		idle();
		// Identity check: the dialog must have registered itself as the service's callback before
		// it can hear say().
		assertTrue("dialog bound", service.dialogCallback == dialog);
		return dialog;
	}

	/**
	 * The user says something: the understander's answer for it is supplied to the listening
	 * session. Returns the activity the command started, or null.
	 */
	public Intent say(String answer) throws Exception {
		SpeechUnderstander.supplyResult(answer);
		idle();
		// Takes the activity Intent started while the answer was handled. Returns null if nothing
		// was started; an Intent started earlier and never taken would be returned instead.
		return shadowOf(app).getNextStartedActivity();
	}
}
