/*
 * Exercises the playback service the way an outside caller sees it. setUp binds it by action over
 * the AIDL interface, and each test then drives it either through that interface or through the
 * same object cast to PlaybackController. Track ends come from advancing the main looper clock:
 * MusicHost makes every file 60 s long, and the simulated player completes on that clock.
 * Broadcasts and listener states are kept as ordered lists, so the tests check both which events
 * arrive and their order.
 */
package com.cytatia.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.IMediaPlaybackService;
import com.draroren.music.PlaybackController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Integer> states = new ArrayList<Integer>();
	/**
	 * Records each reported state in call order; the tests compare the whole list, so one extra or
	 * missing callback fails them.
	 */
	private final IMediaPlaybackListener listener = new IMediaPlaybackListener.Stub() {
		@Override
		public void onPlaybackStateChanged(int state) {
			states.add(state);
		}
	};
	private IMediaPlaybackService service;

	@Before
	public void setUp() throws Exception {
		MusicHost.start();
		for (int id = 1; id <= 3; id++) {
			MusicHost.song(id, "t" + id, "a", 10, "b", 100, 90000L);
		}
		// As the voice side binds it: by action, limited to this package.
		Intent intent = new Intent(app.getPackageName() + "." + IMediaPlaybackService.class.getSimpleName());
		intent.setPackage(app.getPackageName());
		// Binding is asynchronous: onServiceConnected only runs once the drain below idles the
		// main looper, so service stays null until then.
		app.bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = IMediaPlaybackService.Stub.asInterface(binder);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		MusicHost.drain();
	}

	private PlaybackController player() {
		// The cast works because the binder lives in the same process, where Stub.asInterface
		// hands back the local service object rather than a proxy.
		return (PlaybackController) service;
	}

	private List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		// Clearing after each read means every call returns only the broadcasts sent since the
		// previous call.
		shadowOf(app).clearBroadcastIntents();
		return actions;
	}

	private static void elapse(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void advancesAtTrackEndByModeAndOutlivesTheScreens() {
		player().playAt(app, new long[] {1, 2, 3}, 0);
		assertEquals(List.of("com.android.music.queuechanged", "com.android.music.metachanged",
				"com.android.music.playstatechanged"), broadcasts());
		// The player screen comes and goes; the music goes on.
		Robolectric.buildActivity(MusicPlayingActivity.class).setup().pause().stop().destroy();
		MusicHost.drain();
		shadowOf(app).clearBroadcastIntents();

		// LENGTH plus 100 ms carries the clock just past the end of the current 60 s track, so one
		// completion fires.
		elapse(MusicHost.LENGTH + 100);
		assertEquals(2, player().getAudioId());
		assertTrue(player().isPlaying());
		assertTrue(broadcasts().contains("com.android.music.metachanged"));

		// Repeat mode 1 replays the current track: after its end the id stays 2 and play restarts
		// from near zero.
		player().setRepeatMode(1);
		elapse(MusicHost.LENGTH + 100);
		assertEquals(2, player().getAudioId());
		assertTrue(player().isPlaying());
		assertTrue(player().position() < 1000);

		player().setRepeatMode(0);
		player().setShuffleMode(1);
		elapse(MusicHost.LENGTH + 100);
		assertNotEquals(2, player().getAudioId());
		assertTrue(player().isPlaying());
		// Shuffle leaves the queue's order alone.
		assertEquals(3, player().getPlayList()[2]);

		player().setShuffleMode(0);
		// Asking for the same queue again does not count as a new queue, so no queuechanged is
		// sent.
		player().playAt(app, new long[] {1, 2, 3}, 2);
		assertFalse(broadcasts().contains("com.android.music.queuechanged"));
		// Track 3 is last in the queue, and with repeat and shuffle off its end wraps round to
		// track 1.
		elapse(MusicHost.LENGTH + 100);
		assertEquals(1, player().getAudioId());
	}

	@Test
	public void voiceSideControlsThePlayerThroughTheBoundService() throws RemoteException {
		service.registerCallback(listener);
		// With nothing queued, play does nothing and reports no state.
		service.play();
		assertTrue(states.isEmpty());
		player().playAt(app, new long[] {1, 2, 3}, 0);

		service.pause();
		assertFalse(player().isPlaying());
		service.play();
		assertTrue(player().isPlaying());
		elapse(3000);
		service.stop();
		MusicHost.drain();
		assertFalse(player().isPlaying());
		assertEquals(0, player().position());
		service.next();
		assertEquals(2, player().getAudioId());
		// The first previous goes back from 2 to 1; the second wraps from the first entry to the
		// last, 3.
		service.previous();
		service.previous();
		assertEquals(3, player().getAudioId());
		// One entry per call from playAt on: 0 each time play starts, 1 after pause and 2 after
		// stop.
		assertEquals(List.of(0, 1, 0, 2, 0, 0, 0), states);
	}

	@Test
	public void unreadableTrackLeavesThePlayerStopped() throws RemoteException {
		// The simulated player throws when given song 2's path, which MusicHost builds as
		// /sdcard/Music/<id>.mp3.
		ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/Music/2.mp3"), new IOException("bad file"));
		service.registerCallback(listener);
		player().playAt(app, new long[] {1, 2, 4}, 1);
		assertFalse(player().isPlaying());
		// -1 for position and duration marks a track that never opened, while the title still
		// comes from the MediaStore row.
		assertEquals(-1, player().position());
		assertEquals(-1, player().duration());
		assertEquals("t2", player().getTrackName());
		service.play();
		// An id MediaStore does not know stays stopped too.
		service.next();
		assertFalse(player().isPlaying());
		// Id 4 has no row, so the player stays stopped on it; the next call wraps to track 1,
		// which plays.
		assertEquals(4, player().getAudioId());
		service.next();
		assertTrue(player().isPlaying());
		assertEquals(List.of(2, 2, 0), states);
	}
}
