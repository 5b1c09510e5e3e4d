/*
 * Binds the playback service over its AIDL interface and checks that play, pause, next, previous
 * and stop move the PlayManager singleton and reach a registered listener. Before binding,
 * PlayManager is given a three-programme list and stopped, so the service starts from a stopped
 * player that already has a list. Every source is reported as 60 s long, so no programme ends by
 * itself during the test. After each command the main looper is idled, so queued main-thread work
 * runs before the next command or assertion.
 */
package com.draroren.kaola.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.cytatia.d591.dalink.ProgramStart;
import com.draroren.kaola.IKaolaMusicPlayListener;
import com.draroren.kaola.IKaolaMusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback service bound as the voice part binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class KaolaMusicPlayServiceTest {

	/**
	 * Holds the proxy handed over in onServiceConnected. Under Robolectric that callback runs only
	 * when the main looper is idled, which is why the test idles after bindService and before
	 * touching service.
	 */
	static class Connection implements ServiceConnection {
		IKaolaMusicPlayService service;

		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = IKaolaMusicPlayService.Stub.asInterface(binder);
		}

		public void onServiceDisconnected(ComponentName name) {
		}
	}

	/**
	 * Records every playback state code in the order it arrives and ignores the other callbacks.
	 * It extends the generated Stub, so it is a binder that registerCallback can take.
	 */
	static class States extends IKaolaMusicPlayListener.Stub {
		final List<Integer> states = new ArrayList<Integer>();

		public void onPlaybackStateChanged(int state) {
			states.add(state);
		}

		public void onIndexChanged(long index, long totalCount) {
		}

		public void onFilterChanged(int filterType, int vol) {
		}

		public void onCycleModeChanged(int cycleMode) {
		}
	}

	/**
	 * Runs whatever is already queued on the main looper without moving the clock forward, so
	 * timed events such as a programme ending never fire here.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void answersTransportCommandsAndReportsItsState() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// With 60 000 ms per source, nothing completes on its own; every change the listener sees
		// comes from a command.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(60000, 0);
			}
		});
		PlayManager player = PlayManager.getInstance();
		player.play(app, PlayManagerTest.programmes("r1", 3), "3");
		player.stop();

		ProgramStart.bindOwnServices();
		Connection connection = new Connection();
		// The action is the package name plus ".IKaolaMusicPlayService". setPackage makes the
		// intent explicit, which bindService needs on current Android.
		app.bindService(new Intent(app.getPackageName() + ".IKaolaMusicPlayService").setPackage(app.getPackageName()),
				connection, Context.BIND_AUTO_CREATE);
		idle();
		States listener = new States();
		connection.service.registerCallback(listener);

		connection.service.play();
		idle();
		connection.service.pause();
		idle();
		connection.service.next();
		idle();
		// play starts at index 0, so one next gives 1.
		assertEquals(1, player.getCurrentIndex());
		connection.service.previous();
		connection.service.previous();
		idle();
		// From 1, the first previous gives 0 and the second wraps to the last index: 1 → 0 → 2 in
		// a three-programme list.
		assertEquals(2, player.getCurrentIndex());
		connection.service.stop();
		idle();
		// The codes are compared as one string, so any extra, missing or reordered report fails
		// the test.
		assertEquals("[2, 0, 1, 0, 0, 2]", listener.states.toString());
	}
}
