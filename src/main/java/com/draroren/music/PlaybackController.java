/*
 * Keeps a queue of audio ids and one reused MediaPlayer, loading each entry synchronously from
 * MediaStore when it becomes current. Commands go through open and openAndPlay, which report the
 * result to listeners through stateChanged and send broadcasts; on completion, repeat and shuffle
 * pick what follows. State numbers match IMediaPlaybackListener. Scanning is a Runnable that
 * reposts itself on this object's Handler until stopped.
 */
package com.draroren.music;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The local player: a queue of MediaStore audio ids played by one MediaPlayer. It is the binder
 * that MediaPlaybackService hands to the screens and to the voice side. Shuffle 0 = off, 1 = on;
 * repeat 0 = in order, 1 = the current track again. Shuffle picks the next entry at random and
 * leaves the queue's order alone.
 */
public class PlaybackController extends IMediaPlaybackService.Stub implements MediaPlayer.OnCompletionListener {

	private static final String TAG = "PlaybackController";
	/** Milliseconds moved per scanning step while previous/next is held. */
	private static final int SCAN_STEP = 5000;
	private static final long SCAN_DELAY = 250;

	private final Context context;
	private final MediaPlayer player = new MediaPlayer();
	/**
	 * new Handler() binds to the looper of the creating thread. The controller must therefore be
	 * built on a thread with a looper, such as the service's main thread, and the scanner runs
	 * there.
	 */
	private final Handler handler = new Handler();
	/**
	 * Copy-on-write lets listeners be added or removed while stateChanged iterates.
	 */
	private final List<IMediaPlaybackListener> listeners = new CopyOnWriteArrayList<IMediaPlaybackListener>();
	private final Random random = new Random();

	/**
	 * Starts empty, so next and previous do nothing before a list is given. playAt replaces the
	 * array as a whole.
	 */
	private long[] queue = new long[0];
	/**
	 * -1 until the first open.
	 */
	private int playPos = -1;
	private boolean prepared;
	private long audioId = -1;
	private long albumId = -1;
	private String title;
	private String artist;
	private String album;
	private int shuffle;
	private int repeat;
	/**
	 * Signed step used by the scanner on each run: negative rewinds, positive fast-forwards.
	 */
	private int scanStep;

	private final Runnable scanner = new Runnable() {
		@Override
		public void run() {
			if (prepared) {
				// Clamped to 0..duration. Example: at 3000 ms a rewind of 5000 gives max(0, -2000)
				// = 0. Near the end, fast-forward stops at the duration.
				int target = Math.max(0, Math.min(player.getCurrentPosition() + scanStep, player.getDuration()));
				player.seekTo(target);
				// Reposts every SCAN_DELAY ms until stopScanning removes it or prepared becomes
				// false.
				handler.postDelayed(this, SCAN_DELAY);
			}
		}
	};

	public PlaybackController(Context service) {
		this.context = service;
		player.setOnCompletionListener(this);
	}

	public boolean isPlaying() {
		return prepared && player.isPlaying();
	}

	@Override
	public void play() {
		// Only resumes a loaded track. With nothing prepared it does nothing and does not open the
		// queue.
		if (prepared && !player.isPlaying()) {
			player.start();
			stateChanged(0);
		}
	}

	@Override
	public void pause() {
		if (isPlaying()) {
			player.pause();
			stateChanged(1);
		}
	}

	@Override
	public void stop() {
		// Keeps the track loaded but rewinds it, so a later play starts from the beginning.
		if (prepared) {
			if (player.isPlaying()) {
				player.pause();
			}
			player.seekTo(0);
			stateChanged(2);
		}
	}

	@Override
	public void next() {
		if (queue.length > 0) {
			// Without shuffle the position wraps. Example with 4 entries at position 3: next gives
			// 0, and previous from 0 gives (0-1+4)%4 = 3.
			openAndPlay(shuffle != 0 ? randomOther() : (playPos + 1) % queue.length);
		}
	}

	@Override
	public void previous() {
		if (queue.length > 0) {
			openAndPlay(shuffle != 0 ? randomOther() : (playPos - 1 + queue.length) % queue.length);
		}
	}

	public void prev() {
		previous();
	}

	public void seek(long ms) {
		if (prepared) {
			player.seekTo((int) ms);
		}
	}

	/** Milliseconds, or -1 when nothing is loaded. */
	public long position() {
		return prepared ? player.getCurrentPosition() : -1;
	}

	/** Milliseconds, or -1 when nothing is loaded. */
	public long duration() {
		return prepared ? player.getDuration() : -1;
	}

	public long[] getPlayList() {
		// A copy, so callers cannot change the queue in place.
		return queue.clone();
	}

	public long[] getQueue(Context context) {
		return getPlayList();
	}

	public int getQueuePosition() {
		return playPos;
	}

	public void syncQueuePosition() {
		// Moves playPos to the first occurrence of audioId; if the id is absent, playPos stays
		// unchanged.
		for (int i = 0; i < queue.length; i++) {
			if (queue[i] == audioId) {
				playPos = i;
				return;
			}
		}
	}

	public long getAudioId() {
		return audioId;
	}

	public long getAlbumId() {
		return albumId;
	}

	public String getTrackName() {
		return title;
	}

	public String getArtistName() {
		return artist;
	}

	public String getAlbumName() {
		return album;
	}

	public int getShuffleMode() {
		return shuffle;
	}

	public void setShuffleMode(int mode) {
		shuffle = mode;
	}

	public int getRepeatMode() {
		return repeat;
	}

	public void setRepeatMode(int mode) {
		repeat = mode;
	}

	/**
	 * Makes list the queue and plays its entry at position.
	 */
	public void playAt(Context context, long[] list, int position) {
		// Compared before the copy is stored, so queuechanged goes out only when the ids or their
		// order differ.
		boolean changed = !Arrays.equals(queue, list);
		queue = list.clone();
		if (changed) {
			broadcast("com.android.music.queuechanged");
		}
		// position must lie inside list, because open reads queue[position] and throws otherwise.
		openAndPlay(position);
	}

	/**
	 * Plays the ids in column 0 of every row of the cursor from position. The cursor stays open
	 * and keeps its position.
	 */
	public void playCursor(Context context, Cursor cursor, int position) {
		// Walks every row by moving the cursor and then puts it back. moveToPosition returns false
		// past the last row, which ends the loop.
		int old = cursor.getPosition();
		long[] list = new long[cursor.getCount()];
		for (int i = 0; cursor.moveToPosition(i); i++) {
			list[i] = cursor.getLong(0);
		}
		cursor.moveToPosition(old);
		playAt(context, list, position);
	}

	public void startRewind() {
		startScanning(-SCAN_STEP);
	}

	public void startFastForward() {
		startScanning(SCAN_STEP);
	}

	private void startScanning(int step) {
		scanStep = step;
		// Removing first leaves a single scanner loop, and running it at once applies the first
		// step without waiting.
		handler.removeCallbacks(scanner);
		scanner.run();
	}

	public void stopScanning() {
		handler.removeCallbacks(scanner);
	}

	public void addPlaybackListener(IMediaPlaybackListener listener) {
		listeners.add(listener);
	}

	public void removePlaybackListener(IMediaPlaybackListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void registerCallback(IMediaPlaybackListener listener) {
		addPlaybackListener(listener);
	}

	/**
	 * Called by the song list with false; nothing in the player depends on it.
	 */
	public void setActive(boolean active) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Repeat 1 plays the same track again. Otherwise next applies shuffle or wraps to the
		// start, so an ordered queue loops without end.
		if (repeat == 1) {
			player.seekTo(0);
			player.start();
		} else {
			next();
		}
	}

	void release() {
		// Scanning stops first so the scanner never seeks on a released player.
		stopScanning();
		player.release();
	}

	private int randomOther() {
		if (queue.length < 2) {
			return 0;
		}
		// Draws from length-1 slots and skips over playPos, so the current entry is never chosen.
		// Example: 5 entries, playPos 2, draws 0..3; draws 2 and 3 become 3 and 4. A queue of one
		// returns 0.
		int pos = random.nextInt(queue.length - 1);
		return pos >= playPos ? pos + 1 : pos;
	}

	private void openAndPlay(int position) {
		open(position);
		// A failed open leaves prepared false, and the result is reported as stopped (2) instead
		// of starting.
		if (prepared) {
			player.start();
			stateChanged(0);
		} else {
			stateChanged(2);
		}
	}

	/**
	 * Loads the queue entry at position (query by _id, then its _data file). A row or file that
	 * cannot be read leaves the player stopped.
	 */
	private void open(int position) {
		// The metadata is cleared and the player reset before the query, so a missing row leaves
		// no old title or data source behind.
		playPos = position;
		audioId = queue[position];
		albumId = -1;
		title = artist = album = null;
		prepared = false;
		player.reset();
		Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] {"_id", "_data", "title", "artist", "album", "album_id"},
				"_id=?", new String[] {String.valueOf(audioId)}, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					title = c.getString(2);
					artist = c.getString(3);
					album = c.getString(4);
					albumId = c.getLong(5);
					player.setDataSource(c.getString(1));
					// prepare blocks the calling thread until the file is ready.
					player.prepare();
					prepared = true;
				}
			} catch (Exception e) {
				Log.w(TAG, "cannot open " + audioId, e);
				// Resets to idle after a failure so the next open can set a data source again.
				player.reset();
			} finally {
				c.close();
			}
		}
		// metachanged goes out whether or not the load worked.
		broadcast("com.android.music.metachanged");
	}

	private void stateChanged(int state) {
		broadcast("com.android.music.playstatechanged");
		for (IMediaPlaybackListener listener : listeners) {
			listener.onPlaybackStateChanged(state);
		}
	}

	private void broadcast(String action) {
		context.sendBroadcast(new Intent(action));
	}
}
