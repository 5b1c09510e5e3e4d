/*
 * Drives the PlayManager singleton the way its callers do: starting a list at an index, stepping
 * through it, pausing, handing it a new list from a worker thread, writing play history and
 * failing to open a source. ShadowMediaPlayer hooks record which URL each player opens and give
 * every source a fixed length, so the tests can check the last URL and move the clock past a
 * programme's end. Broadcasts from the application are read and cleared between steps. tearDown
 * stops the player because the same instance is shared by every test.
 */
package com.draroren.kaola.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * PlayManager as the radio screens and threads call it; the host's MediaPlayer gives every source
 * 1 s of audio.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final PlayManager player = PlayManager.getInstance();
	/** data source of each MediaPlayer created */
	private final List<DataSource> sources = new ArrayList<DataSource>();

	/**
	 * onCreate adds a null slot for each new MediaPlayer; get, which ShadowMediaPlayer calls when
	 * a data source is set, fills the newest slot. Example: create → [null]; setDataSource of
	 * 1.mp3 → [1.mp3]. A player that never gets a source stays null. The pairing holds only while
	 * each player receives its source before the next player is created.
	 */
	static class SourceRecorder implements ShadowMediaPlayer.CreateListener, ShadowMediaPlayer.MediaInfoProvider {
		final List<DataSource> sources;

		SourceRecorder(List<DataSource> sources) {
			this.sources = sources;
		}

		public void onCreate(MediaPlayer mp, ShadowMediaPlayer shadow) {
			sources.add(null);
		}

		public ShadowMediaPlayer.MediaInfo get(DataSource source) {
			sources.set(sources.size() - 1, source);
			// 1000 ms long with no preparation delay, so prepareAsync completes as soon as the
			// main looper runs.
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		}
	}

	/**
	 * The hooks are static on ShadowMediaPlayer and are installed before every test, so each test
	 * records into its own list.
	 */
	@Before
	public void setUp() {
		SourceRecorder recorder = new SourceRecorder(sources);
		ShadowMediaPlayer.setCreateListener(recorder);
		ShadowMediaPlayer.setMediaInfoProvider(recorder);
	}

	/**
	 * Stops the shared singleton and drains the queue, so the next test does not start with
	 * playback running.
	 */
	@After
	public void tearDown() {
		player.stop();
		idle();
	}

	/**
	 * The name and image values built here are the ones the history test expects back from the
	 * database.
	 */
	static Content content(String cid, String type) {
		Content content = new Content();
		content.setCid(cid);
		content.setType(type);
		content.setName("name " + cid);
		content.setImg("http://host/" + cid + ".png");
		return content;
	}

	static List<PlayInfo> programmes(String cid, int count) {
		List<PlayInfo> list = new ArrayList<PlayInfo>();
		for (int i = 0; i < count; i++) {
			PlayInfo info = new PlayInfo();
			info.setCid(cid);
			info.setAid(cid + "-" + i);
			info.setPlayurl("http://host/" + cid + "/" + i + ".mp3");
			list.add(info);
		}
		return list;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Strips the common action prefix and clears the recorded intents, so each call sees only what
	 * was sent since the previous call.
	 */
	private List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			actions.add(intent.getAction().replace("com.draroren.kaola.music.", ""));
		}
		shadowOf(app).clearBroadcastIntents();
		return actions;
	}

	@Test
	public void playsAListMovesNextAndPreviousAndSendsTheBroadcasts() {
		// Starting at index 1 means 1.mp3 is the source opened, not the first programme.
		player.startPlay(app, content("c1", "3"), programmes("c1", 3), 1);
		idle();
		assertTrue(player.isPlaying());
		assertEquals(1, player.getCurrentIndex());
		assertEquals("c1", PlayManager.currentCid);
		assertEquals(DataSource.toDataSource("http://host/c1/1.mp3"), sources.get(sources.size() - 1));
		assertEquals(1000, player.getDuration());
		// Starting sends these four broadcasts, in this order, once the looper has run.
		assertEquals("[metachanged, prepare_start, prepare_end, playstatechanged]", broadcasts().toString());

		player.next();
		idle();
		assertEquals(2, player.getCurrentIndex());
		player.next();
		idle();
		// next on the last index wraps to 0, and previous on 0 wraps back to 2.
		assertEquals(0, player.getCurrentIndex());
		player.previous();
		idle();
		assertEquals(2, player.getCurrentIndex());
		assertEquals(DataSource.toDataSource("http://host/c1/2.mp3"), sources.get(sources.size() - 1));
		// Drops the broadcasts sent while stepping, so the next assertion sees only those from
		// pause and resume.
		broadcasts();

		player.pause();
		assertFalse(player.isPlaying());
		player.resume();
		assertTrue(player.isPlaying());
		// pause and resume each send exactly one state broadcast, with no idling needed.
		assertEquals("[playstatechanged, playstatechanged]", broadcasts().toString());

		// the last programme ends: playback stops
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// Moving 1100 ms past the 1000 ms source ends index 2. The player stays on 2 instead of
		// wrapping to 0 as next() does.
		assertFalse(player.isPlaying());
		assertEquals(2, player.getCurrentIndex());
	}

	@Test
	public void aNewListStartsFromItsFirstProgrammeAndGoesOnToTheNext() throws Exception {
		// Starts another list at index 1 and pauses it, so the test can show that the list given
		// next from the worker thread begins at its own first programme.
		player.startPlay(app, content("c9", "0"), programmes("c9", 2), 1);
		idle();
		player.pause();
		// as HomeActivity's OnlinePlayThread: from a worker thread
		Thread thread = new Thread() {
			// Runs play and start on a worker thread. join waits for it, and the idle that follows
			// runs whatever it posted to the main thread.
			public void run() {
				player.play(app, programmes("c2", 2), "0");
				player.start();
			}
		};
		thread.start();
		thread.join();
		idle();
		// The playlist info now carries the new list's cid and the type string passed to play.
		assertEquals("c2", player.getPlaylistInfo().getCid());
		assertEquals("0", player.getPlaylistInfo().getType());
		assertEquals(DataSource.toDataSource("http://host/c2/0.mp3"), sources.get(sources.size() - 1));

		// After 1100 ms the first programme of two has ended. Playback moves on to index 1 and
		// opens 1.mp3, unlike the end of the last programme, which stops playback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(1, player.getCurrentIndex());
		assertEquals(DataSource.toDataSource("http://host/c2/1.mp3"), sources.get(sources.size() - 1));
		assertTrue(player.isPlaying());
	}

	@Test
	public void startPlayWritesThePlayHistoryNewestFirst() {
		// Playing c1, then c2, then c1 again leaves two rows with c1 first. Replaying a cid moves
		// it to the front instead of adding a second row.
		player.startPlay(app, content("c1", "3"), programmes("c1", 1), 0);
		player.startPlay(app, content("c2", "0"), programmes("c2", 1), 0);
		player.startPlay(app, content("c1", "3"), programmes("c1", 1), 0);
		idle();

		// Reads the table straight from the afinal database, bypassing PlayManager, so the check
		// is on what was stored.
		List<PlayHistory> history = FinalDb.create(app).findAll(PlayHistory.class);
		assertEquals(2, history.size());
		assertEquals("c1", history.get(0).getCid());
		assertEquals("3", history.get(0).getType());
		assertEquals("name c1", history.get(0).getName());
		assertEquals("http://host/c1.png", history.get(0).getImg());
		assertEquals("c2", history.get(1).getCid());
	}

	@Test
	public void aProgrammeThatCannotBeOpenedStopsPlayback() {
		List<PlayInfo> list = programmes("c3", 1);
		// addException makes setDataSource throw this IOException for that URL.
		ShadowMediaPlayer.addException(DataSource.toDataSource(list.get(0).getPlayurl()), new IOException("gone"));
		player.startPlay(app, content("c3", "0"), list, 0);
		idle();
		assertFalse(player.isPlaying());
		// When no source could be opened, the duration is -1, yet the same four broadcasts are
		// sent as on success.
		assertEquals(-1, player.getDuration());
		assertEquals("[metachanged, prepare_start, prepare_end, playstatechanged]", broadcasts().toString());
	}
}
