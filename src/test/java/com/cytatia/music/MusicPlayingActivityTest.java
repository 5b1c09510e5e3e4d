/*
 * Drives the now-playing screen against the real playback service. setUp binds through
 * MusicServiceHelper and keeps the controller, and each test queues tracks with playAt before
 * building the activity. MusicHost.drain follows steps whose effects go through looper messages or
 * queued background tasks. elapse moves time by advancing the main looper clock and then running
 * whatever background work that released. The checks read the screen's views and the controller's
 * state side by side, so each control is judged by what it did to playback as well as by what it
 * shows.
 */
package com.cytatia.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draroren.music.MusicServiceHelper;
import com.draroren.music.MusicServiceListener;
import com.draroren.music.PlaybackController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Native graphics mode makes bitmaps really decode, which the cover size checks rely on; the
 * qualifiers fix an 800 by 480 landscape mdpi screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MusicPlayingActivityTest {

	private PlaybackController player;
	private MusicPlayingActivity activity;

	@Before
	public void setUp() throws Exception {
		MusicHost.start();
		MusicHost.song(1, "Banana", "Ann", 10, "Alpha", 100, 185000L);
		MusicHost.song(2, "apple", "Bob", 11, "Beta", 101, 125000L);
		MusicHost.song(3, "Cherry", "Ann", 10, "Alpha", 100, 90000L);
		// A one-element array lets the anonymous listener hand the controller out, since a local
		// it captures must be effectively final.
		final PlaybackController[] bound = new PlaybackController[1];
		MusicServiceHelper.bindToService(RuntimeEnvironment.getApplication(), new MusicServiceListener() {
			@Override
			public void onServiceConnected(PlaybackController controller) {
				bound[0] = controller;
			}

			@Override
			public void onServiceDisconnected() {
			}
		});
		// The connection callback only arrives when the looper runs, so player is read after the
		// drain.
		MusicHost.drain();
		player = bound[0];
	}

	private void open(int position) {
		// Queue order 2, 1, 3: position 1 starts Banana, and next from it goes to Cherry.
		player.playAt(RuntimeEnvironment.getApplication(), new long[] {2, 1, 3}, position);
		activity = Robolectric.buildActivity(MusicPlayingActivity.class).setup().get();
		MusicHost.drain();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int image(int id) {
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void elapse(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		MusicHost.drain();
	}

	@Test
	public void showsSongAndItsControlsWork() {
		open(1);
		assertEquals("Banana　", text(R.id.tv_music_name));
		assertEquals("Ann", text(R.id.tv_artist_name));
		assertEquals("Alpha", text(R.id.tv_album_name));
		// The total comes from the player's 60 s, not the 185 s stored in MediaStore for this
		// song.
		assertEquals("/1:00", text(R.id.tv_music_totalDuration));
		elapse(5000);
		assertEquals("0:05", text(R.id.tv_music_duration));
		SeekBar bar = (SeekBar) activity.findViewById(R.id.music_progress);
		// The bar counts seconds: max 60 for a 60 s track, and progress 5 after five seconds.
		assertEquals(60, bar.getMax());
		assertEquals(5, bar.getProgress());

		activity.findViewById(R.id.btn_play_pause).performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.selector_btn_play_start, image(R.id.btn_play_pause));
		activity.findViewById(R.id.btn_play_pause).performClick();
		// The drain lets the resume finish before the play state and icon are read.
		MusicHost.drain();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.selector_btn_play_pause, image(R.id.btn_play_pause));

		activity.findViewById(R.id.btn_play_next).performClick();
		MusicHost.drain();
		assertEquals(3, player.getAudioId());
		assertEquals("Cherry　", text(R.id.tv_music_name));
		activity.findViewById(R.id.btn_play_previous).performClick();
		assertEquals(1, player.getAudioId());
		// Previous right after a track change goes back a whole track, to 1, and starts it from
		// near zero.
		assertTrue(player.position() < 1000);

		// Held next fast-forwards until the finger lifts; held previous rewinds.
		View next = activity.findViewById(R.id.btn_play_next);
		next.performLongClick();
		elapse(1000);
		next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		long forwarded = player.position();
		// One second of holding moves the position by at least 20 s, so fast-forward runs well
		// ahead of real time.
		assertTrue(forwarded >= 20000);
		elapse(1000);
		// Once the finger lifts, the stepping stops: a further second adds under 2 s.
		assertTrue(player.position() < forwarded + 2000);
		View previous = activity.findViewById(R.id.btn_play_previous);
		previous.performLongClick();
		elapse(500);
		previous.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// Half a second of holding previous takes the position back by more than 5 s, even though
		// play moves on meanwhile.
		assertTrue(player.position() < forwarded - 5000);

		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		bar.setProgress(30);
		drag.onStopTrackingTouch(bar);
		MusicHost.drain();
		// Progress 30 on release seeks to 30 × 1000 = 30000 ms.
		assertEquals(30000, player.position());
		drag.onStartTrackingTouch(bar);
		bar.setProgress(60);
		drag.onStopTrackingTouch(bar);
		// Dragging to the end, 60 of 60, skips to the next queued track, 3, and keeps playing.
		assertEquals(3, player.getAudioId());
		assertTrue(player.isPlaying());
	}

	@Test
	public void modeCyclesWithTipAndQueueMenuPlaysARow() {
		// The queue is listed in its own order, out of title order and with a track twice.
		player.playAt(RuntimeEnvironment.getApplication(), new long[] {1, 3, 2, 1}, 1);
		activity = Robolectric.buildActivity(MusicPlayingActivity.class).setup().get();
		MusicHost.drain();
		int[] images = {R.drawable.selector_btn_play_repeatone, R.drawable.selector_play_shuffle,
				R.drawable.selector_play_order};
		String[] tips = {"单曲循环", "随机播放", "顺序播放"};
		// Each press moves to the next mode, repeat one, then shuffle, then order, and shows its
		// tip; after three presses both modes are back at 0.
		for (int i = 0; i < 3; i++) {
			activity.findViewById(R.id.btn_play_mode).performClick();
			assertEquals(images[i], image(R.id.btn_play_mode));
			assertEquals(tips[i], text(R.id.tv_showPopWindow));
			assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_showPopWindow).getVisibility());
		}
		assertEquals(0, player.getShuffleMode());
		assertEquals(0, player.getRepeatMode());
		elapse(3900);
		// The tip hides by itself within 3.9 s of the last press.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_showPopWindow).getVisibility());

		ListView queue = (ListView) activity.findViewById(R.id.lv_playlist);
		activity.findViewById(R.id.btn_play_menu).performClick();
		assertEquals(View.VISIBLE, queue.getVisibility());
		assertEquals(4, queue.getAdapter().getCount());
		TextView current = (TextView) queue.getAdapter().getView(1, null, queue);
		// Rows are numbered from 1 before the title, so row index 1 reads 2 followed by the title.
		assertEquals("2.Cherry", current.getText().toString());
		assertEquals(activity.getResources().getColor(ColorResources.list_item_choosed_text_color),
				current.getCurrentTextColor());

		// Row 2 holds id 2, apple; clicking it starts that entry.
		queue.performItemClick(null, 2, 2);
		MusicHost.drain();
		assertEquals(2, player.getAudioId());
		assertTrue(player.isPlaying());

		// A touch beside the list closes it; the touch is not passed on.
		long now = SystemClock.uptimeMillis();
		// A down event at x = 700, right of the list on the 800 dp wide screen, is enough to hide
		// it.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 700, 200, 0));
		assertEquals(View.INVISIBLE, queue.getVisibility());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(ListMusicActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leftMenuGoesBackToListOrHome() {
		open(0);
		activity.findViewById(IdResources.home_btn).performClick();
		// The home button sets the shared carMode flag before opening the car home screen.
		assertTrue(PlaybackFlags.carMode);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.cytatia.d591.dalink.CarActivity", home.getComponent().getClassName());

		activity.findViewById(IdResources.back_btn).performClick();
		// Back clears the flag, finishes, and opens the song list.
		assertFalse(PlaybackFlags.carMode);
		assertTrue(activity.isFinishing());
		assertEquals(ListMusicActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void coverIsReadFromMediaStoreAndFitsThePlaceholder() throws Exception {
		File cover = File.createTempFile("cover", ".png");
		try (FileOutputStream out = new FileOutputStream(cover)) {
			// A 300 by 300 PNG, larger than the placeholder, so the shown bitmap reveals whether
			// the decode scaled it down.
			Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// An album of its own: the image loader and its cache are process-wide.
		MusicHost.song(5, "Elder", "Eve", 12, "Epsilon", 105, 95000L);
		MusicHost.provider.covers.put(105L, cover);
		player.playAt(RuntimeEnvironment.getApplication(), new long[] {5}, 0);
		activity = Robolectric.buildActivity(MusicPlayingActivity.class).setup().get();
		MusicHost.drain();
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_music_album_image))
				.getDrawable()).getBitmap();
		// Decoded to the placeholder's size less one pixel in width.
		assertEquals(159, shown.getWidth());
		assertEquals(160, shown.getHeight());

		// The next track comes before the cover has loaded: that cover is not put on the next one.
		MusicHost.song(6, "Fig", "Eve", 12, "Zeta", 106, 95000L);
		MusicHost.song(7, "Grape", "Eve", 12, "Eta", 107, 95000L);
		// Album 106 has a cover and album 107 has none, so a cover on track 7 could only be 106's
		// arriving late.
		MusicHost.provider.covers.put(106L, cover);
		player.playAt(RuntimeEnvironment.getApplication(), new long[] {6, 7}, 0);
		// Idling only the looper queues the cover load for track 6 without running it, so the
		// track changes first.
		shadowOf(Looper.getMainLooper()).idle();
		player.next();
		// The drain now runs the stale load; its result is dropped and track 7 keeps the default
		// cover.
		MusicHost.drain();
		assertEquals(R.drawable.img_default_cover, shadowOf(((ImageView) activity
				.findViewById(R.id.iv_music_album_image)).getDrawable()).getCreatedFromResId());
	}
}
