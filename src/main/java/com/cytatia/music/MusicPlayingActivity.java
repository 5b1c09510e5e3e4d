/*
 * Drives the now-playing screen. It binds to the music service, and once the controller arrives it
 * shows the current track, its progress and play mode, and loads the queue's songs from the media
 * store into a playlist. A static controller reference is shared with the listener, handler and
 * receiver classes this activity creates. Progress refresh is a self-rescheduling handler message:
 * onStart starts it, and the paused flag set in onStop ends it. Metadata, play-state and queue
 * broadcasts are received only between onStart and onStop.
 */
package com.cytatia.music;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draroren.activity.BaseActivity;
import com.draroren.music.MusicServiceHelper;
import com.draroren.music.MusicServiceHolder;
import com.draroren.music.MusicServiceListener;
import com.draroren.music.PlaybackController;
import com.cytatia.d591.music.albumart.ImageLoader;
import com.cytatia.d591.music.ui.adapter.SongListAdapter;
import com.cytatia.d591.music.ui.model.SongInfo;
import com.cytatia.d591.music.ui.widget.CircleImageView;
import com.cytatia.d591.music.util.Logger;
import com.cytatia.d591.music.util.TimeUtils;
import com.cytatia.d591.voice.frag.LeftMenuFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicPlayingActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener,
        MusicServiceListener {

	public static final String TAG = MusicPlayingActivity.class.getSimpleName();

	private TextView albumText;
	private TextView titleText;
	private TextView artistText;
	private TextView durationText;
	TextView tipView;
	private TextView totalDurationText;
	private ImageView albumImage;
	private SeekBar progressBar;

	private ImageButton previousButton;
	private ImageButton playPauseButton;
	private ImageButton nextButton;
	private ImageButton playModeButton;
	private ImageButton menuButton; // shows or hides the playlist

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekProgressListener(this);
	/**
	 * Message 1 refreshes progress and reschedules itself; message 2 hides the tip view.
	 */
	private Handler handler = new PlaybackHandler(this);

	ListView playlistView;
	private SongListAdapter playlistAdapter;
	private List<SongInfo> songList;
	/**
	 * Queue ids captured by reloadPlaylist; populateSongs uses them to put the loaded rows back in
	 * queue order.
	 */
	private long[] playIds;
	/**
	 * Static, so the helper listener classes reach it directly. It is null until
	 * onServiceConnected, and again after onDestroy or a disconnect.
	 */
	public static PlaybackController musicManager;
	private BroadcastReceiver receiver = new PlaybackReceiver(this);
	private MusicServiceHolder serviceHolder;

	/**
	 * True while the seek bar is being dragged. refreshProgress then updates the text but leaves
	 * the bar where the finger put it.
	 */
	boolean seeking;
	/**
	 * Reused by dispatchTouchEvent to hold the playlist's screen coordinates, x then y.
	 */
	private int[] location = new int[2];
	Context context;

	/**
	 * Set in onStop and cleared in onStart. While it is true, scheduleProgressUpdate posts
	 * nothing, so the refresh loop ends after its current message.
	 */
	private boolean paused;

	void scheduleProgressUpdate(long delay) {
		if (!paused) {
			// message 1 refreshes the progress
			Message message = handler.obtainMessage(1);
			// Removing any pending message 1 first keeps at most one refresh queued, even when
			// onStart and the handler both schedule one.
			handler.removeMessages(1);
			handler.sendMessageDelayed(message, delay);
		}
	}

	/**
	 * Initialize the views.
	 */
	private void initViews() {
		// The helper classes use this reference to start activities and to call playAt.
		context = this;
		albumText = (TextView)findViewById(R.id.tv_album_name);
		titleText = (TextView)findViewById(R.id.tv_music_name);
		artistText = (TextView)findViewById(R.id.tv_artist_name);
		durationText = (TextView)findViewById(R.id.tv_music_duration);
		tipView = (TextView)findViewById(R.id.tv_showPopWindow);
		totalDurationText = (TextView)findViewById(R.id.tv_music_totalDuration);
		albumImage = (CircleImageView)findViewById(R.id.iv_music_album_image);

		menuButton = (ImageButton)findViewById(R.id.btn_play_menu);
		menuButton.setOnClickListener(this);

		playPauseButton = (ImageButton)findViewById(R.id.btn_play_pause);
		playPauseButton.setOnClickListener(this);

		previousButton = (ImageButton)findViewById(R.id.btn_play_previous);
		previousButton.setOnClickListener(this);
		previousButton.setOnLongClickListener(this);
		previousButton.setOnTouchListener(this);

		nextButton = (ImageButton)findViewById(R.id.btn_play_next);
		nextButton.setOnClickListener(this);
		nextButton.setOnLongClickListener(this);
		nextButton.setOnTouchListener(this);

		playModeButton = (ImageButton)findViewById(R.id.btn_play_mode);
		playModeButton.setOnClickListener(this);

		playlistView = (ListView)findViewById(R.id.lv_playlist);
		playlistView.setOnItemClickListener(new PlaylistItemClickListener(this));

		progressBar = (SeekBar)findViewById(R.id.music_progress);
		progressBar.setOnSeekBarChangeListener(seekListener);

		// The layout must contain the left menu fragment, because setCallback is called on the
		// result without a check.
		LeftMenuFragment menuFragment = (LeftMenuFragment)getFragmentManager().findFragmentById(R.id.left_menu_frag);
		menuFragment.setCallback(new LeftMenuListener(this));
	}

	private void exitActivity() {

		finish();
	}

	/**
	 *
	 * @task to load songs of play list.
	 */
	private void reloadPlaylist() {
		// Without a controller the play list stays null, and the loader is still restarted with
		// that null array.
		long[] playList = null;
		if (musicManager != null) {
			playList = musicManager.getPlayList();
			playlistAdapter.setController(musicManager);
		}
		this.playIds = playList;

		Logger.debug("play list = " + Arrays.toString(playList));

		/**
		 * restart the loader to re-query the songs of the play list.
		 */
		Bundle bundle = new Bundle();
		bundle.putLongArray("playidlist", this.playIds);
		// Destroying loader 0 first forces a fresh query with the new bundle; initLoader alone
		// would reuse an existing loader 0 with its old arguments.
		getLoaderManager().destroyLoader(0);
		getLoaderManager().initLoader(0, bundle, this);
	}
	/**
	 *
	 * @task to update the song info, play state and progress from the service
	 */
	final void updateUIFromService() {
		Logger.debug("updateUIFromService");

		if (musicManager == null) {
			Logger.debug("updateUIFromService musicmanager is null , update later");
			return;
		}

		long idlist[] = musicManager.getQueue(getBaseContext()); // can return an empty list
		// With nothing queued the views keep their previous content.
		if (idlist == null || idlist.length <= 0) {
			return;
		}

		String title = musicManager.getTrackName();
		titleText.setText(title + "　");
		albumText.setText(musicManager.getAlbumName());
		artistText.setText(musicManager.getArtistName());

		long albumId = musicManager.getAlbumId();
		BitmapDrawable defaultAlbum = (BitmapDrawable)getResources().getDrawable(
                R.drawable.img_default_cover);
		ImageLoader.getInstance().display(this, albumImage, albumId, defaultAlbum);

		String durationDisplay = TimeUtils.formatDuration(musicManager.duration());
		durationText.setText(durationDisplay);
		totalDurationText.setText("/" + durationDisplay);
		// The bar works in whole seconds: a duration of 215400 ms gives a max of 215.
		progressBar.setMax((int)(musicManager.duration() / 1000));

		updatePlayPauseImage();
		updatePlayModeImage();
		// The delay that refreshProgress returns is dropped here; the handler loop schedules its
		// own refreshes.
		refreshProgress();
	}

	/**
	 * switch different playing mode.
	 */
	private void switchPlayMode() {
		if (musicManager == null) {
			return;
		}

		// Cycles through three states: shuffle 0 and repeat 0, then shuffle 0 and repeat 1, then
		// shuffle 1 and repeat 0, then back to the first. These match the order, repeat-one and
		// shuffle images. With shuffle off and a repeat value other than 0 or 1, nothing changes.
		int shuffleMode = musicManager.getShuffleMode();
		int repeatMode = musicManager.getRepeatMode();
		if (shuffleMode == 0) {
			if (repeatMode == 0) {
				musicManager.setRepeatMode(1);
			} else if (repeatMode == 1) {
				musicManager.setShuffleMode(1);
				musicManager.setRepeatMode(0);
			}
		} else if (shuffleMode != 0) {
			musicManager.setShuffleMode(0);
			musicManager.setRepeatMode(0);
		}
		updatePlayModeImage();
	}

	/**
	 * Show a single and temporary line of text on the screen.
	 *
	 * @param text
	 *            The text to display.
	 */
	private void showTip(final String text) {
		tipView.setText(text);
		tipView.setVisibility(View.VISIBLE);

		/** Hide the text after 3.8 seconds passed */
		Message msg = handler.obtainMessage(2);
		handler.sendMessageDelayed(msg, 3800);
	}

	/**
	 *
	 * @task to show the current playing mode on the tip
	 */
	private void showModeTip() {
		if (handler == null) {
			return;
		}

		// Drops any pending hide left from an earlier tip, so the new tip stays up for its full
		// delay.
		handler.removeMessages(2);

		if (musicManager == null) {
			return;
		}

		int shuffleMode = musicManager.getShuffleMode();
		int repeatMode = musicManager.getRepeatMode();

		// Picks one of three fixed labels, one for each mode image. With shuffle off and an
		// unknown repeat value, no tip is shown.
		if (shuffleMode == 0) {
			if (repeatMode == 0) {
				showTip("\u987a\u5e8f\u64ad\u653e");
			} else if (repeatMode == 1) {
				showTip("\u5355\u66f2\u5faa\u73af");
			}
		} else if (shuffleMode != 0) {
			showTip("\u968f\u673a\u64ad\u653e");
		}
	}

	/**
	 *
	 * @task to change the picture which represents the current playing mode
	 */
	private void updatePlayModeImage() {
		if (musicManager == null) {
			return;
		}
		int shuffleMode = musicManager.getShuffleMode();
		int repeatMode = musicManager.getRepeatMode();
		if (shuffleMode == 0) {
			if (repeatMode == 0) {
				playModeButton.setImageResource(R.drawable.selector_play_order);
			} else if (repeatMode == 1) {
				playModeButton.setImageResource(R.drawable.selector_btn_play_repeatone);
			}
		} else if (shuffleMode != 0) {
			playModeButton.setImageResource(R.drawable.selector_play_shuffle);
		}
	}

	/**
	 *
	 * @task to switch between playing and pausing the current song
	 */
	private void togglePlayPause() {
		if (musicManager == null) {
			return;
		}

		if (musicManager.isPlaying()) {
			musicManager.pause();
		} else {
			musicManager.play();
		}

		updatePlayPauseImage();
	}

	/**
	 * Shows the pause picture while playing, else the start picture.
	 */
	final void updatePlayPauseImage() {
		boolean isplaying = (musicManager != null && musicManager.isPlaying());
		Logger.debug("updatePlayPauseImage isPlaying = " + isplaying);
		if (isplaying) {
			playPauseButton.setImageResource(R.drawable.selector_btn_play_pause);
		} else {
			playPauseButton.setImageResource(R.drawable.selector_btn_play_start);
		}
	}

	/**
	 * Shows the playing position on the text and the progress bar and returns
	 * the delay until the next refresh.
	 */
	final long refreshProgress() {
		if (musicManager == null) {
			return 500;
		}
		try {
			long duration = musicManager.duration();
			long position = musicManager.position();
			// The time left until the next whole second of playback. At position 3250 ms this is
			// 750, so the text changes right on the second.
			long remaining = 1000 - (position % 1000);
			Logger.debug("refreshProgress", "refreshProgress position=" + position
                    + "  duration=" + duration);
			// A negative position or an unknown duration shows 0:00 and an empty bar.
			if (position < 0 || duration <= 0) {
				durationText.setText("0:00");
				progressBar.setProgress(0);
				return remaining;
			} else {
				durationText.setText(TimeUtils.formatDurationWithUnits(this, position / 1000));
				// While paused the position does not move, so a fixed 500 ms poll is used instead
				// of lining up with the second.
				long delay = 500;
				if (musicManager.isPlaying()) {
					delay = remaining;
				}
				if (!seeking) {
					progressBar.setProgress((int)(position / 1000));
				}

				return delay;
			}
		} catch (Exception ex) {
			return 500;
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// 需要查询的字段
		String[] projection = new String[] {
                "_id", "title", "artist", "album_id", "duration"
		};
		// From the bundle's ids this builds a selection such as _id in (3,7,12), trimming the
		// trailing comma. Without a bundle, no id clause is added.
		StringBuilder where = new StringBuilder("");
		if (args != null) {
			long playids[] = args.getLongArray("playidlist");
			if (playids == null || playids.length == 0) {
				return null;
			}
			where.append("_id").append(" in (");
			for (long item : playids) {
				where.append(item)
                .append(",");
			}
			where.delete(where.length() - 1, where.length()); // 删除最后一个,
			where.append(")");
		}
		Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Logger.debug("selection = " + where);
		return new CursorLoader(this, contentUri, projection,
				where.toString(), null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
	}

	/**
	 * convert the query data to a list and send it to adpter as a parameter.
	 */
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		populateSongs(loader, (Cursor)data);
	}

	/**
	 *
	 * @param loader
	 * @param data
	 * @task convert the query data to a list and send it to adpter as a
	 * parameter
	 */
	public void populateSongs(Loader<Cursor> loader, Cursor data) {
		if (data == null) {
			return;
		}

		// Rows are indexed by id so the queue order can be rebuilt with one lookup per entry.
		// Column indexes 0, 1, 2 and 4 follow the projection in onCreateLoader.
		Map<Long, SongInfo> songsById = new HashMap<Long, SongInfo>();
		while (data.moveToNext()) {
			SongInfo song = new SongInfo();
			song.songId = data.getLong(0);
			song.title = data.getString(1);
			song.artist = data.getString(2);
			song.duration = data.getLong(4);

			songsById.put(song.songId, song);
		}
		// The rows come in title order; the list follows the queue, one row per queue entry.
		songList = new ArrayList<SongInfo>(playIds.length);
		// An id queued twice appears twice, and queued ids not found in the media store are
		// skipped. For example, ids [5, 9, 5] with only 5 found give two entries.
		for (long id : playIds) {
			if (songsById.containsKey(id)) {
				songList.add(songsById.get(id));
			}
		}

		playlistAdapter.setSongs(songList);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// The adapter is created only in onServiceConnected, so it can still be null here.
		if (playlistAdapter != null) {
			playlistAdapter.setSongs(null);
		}
	}

	/**
	 * Scrolls the playlist to the current song if it is not visible.
	 */
	public void scrollToCurrentSong() {
		if (musicManager == null) {
			return;
		}

		musicManager.syncQueuePosition();
		int visibleFirstPosition = playlistView.getFirstVisiblePosition();
		int visibleLastPosition = playlistView.getLastVisiblePosition();
		Log.i(TAG, "current position in the queue:" + musicManager.getQueuePosition());
		int currentPosition = musicManager.getQueuePosition();
		// Jumps only when the current entry lies outside the visible range, so a visible current
		// row does not move the list.
		if (currentPosition < visibleFirstPosition
                || currentPosition > visibleLastPosition) {
			playlistView.setSelection(currentPosition);
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes this screen and opens the music list. This matches the left menu's back action,
		// except that the car-mode flag is left unchanged.
		exitActivity();
		Intent intent = new Intent();
		intent.setClass(this, ListMusicActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		Log.i("activityStatus", "entryCreate");
		super.onCreate(icicle);
		setContentView(R.layout.activity_music_playing);

		/**
		 * bind to the music service which controls the playing.
		 */
		serviceHolder = MusicServiceHelper.bindToService(this, this);

		Log.i("activityStatus", "onCreate");
		// onServiceConnected and the broadcast handlers use these views.
		initViews();
	}

	@Override
	protected void onDestroy() {
		Log.i("activityStatus", "Destory");
		super.onDestroy();
		MusicServiceHelper.unbindFromService(serviceHolder);
		// After unbinding, the shared static reference is cleared, so the null checks elsewhere no
		// longer reach the old controller.
		MusicPlayingActivity.musicManager = null;
	}

	/**
	 * @task to update the status of UI from the music service.
	 */
	@Override
	protected void onResume() {
		Log.i("activityStatus", "resume");
		super.onResume();
		// Before the first service connection this does nothing; onServiceConnected does the first
		// update.
		if (MusicPlayingActivity.musicManager != null) {
			updateUIFromService();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle icicle) {
		super.onSaveInstanceState(icicle);
	}

	@Override
	protected void onStart() {
		Log.i("activityStatus", "start");
		super.onStart();
		// Must be cleared before scheduling below, or scheduleProgressUpdate would post nothing.
		paused = false;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.music.metachanged");
		filter.addAction("com.android.music.playstatechanged");
		filter.addAction("com.android.music.queuechanged");
		registerReceiver(receiver, filter);

		// Starts the refresh loop: refreshProgress draws now and returns the delay until the next
		// tick.
		long next = refreshProgress();
		scheduleProgressUpdate(next);
	}

	@Override
	protected void onStop() {
		Log.i("activityStatus", "stop");
		super.onStop();
		// Stops further rescheduling; a message already queued still runs once.
		paused = true;
		unregisterReceiver(receiver);
	}


	@Override
	public boolean onLongClick(View v) {
		// A long press on previous rewinds and on next fast-forwards until the finger lifts, when
		// onTouch calls stopScanning. Returning true keeps the normal click from also firing.
		boolean handle = false;
		if (musicManager != null) {
			if (v.getId() == R.id.btn_play_previous) {

				musicManager.startRewind();
				handle = true;
			} else if (v.getId() == R.id.btn_play_next) {
				musicManager.startFastForward();
				handle = true;
			}
		}
		return handle;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (musicManager != null && event.getAction() == MotionEvent.ACTION_UP) {
			musicManager.stopScanning();
		}
		// Returns false so the button still gets its click and long-click handling.
		return false;
	}

	@Override
	public void onServiceConnected(PlaybackController controller) {
		// Order matters. The controller is stored before the UI update. The adapter is attached
		// before reloadPlaylist gives it the controller and the loader fills it.
		MusicPlayingActivity.musicManager = controller;
		updateUIFromService();

		playlistAdapter = new SongListAdapter(MusicPlayingActivity.this, MusicPlayingActivity.musicManager);

		playlistView.setAdapter(playlistAdapter);
		reloadPlaylist();
	}

	@Override
	public void onServiceDisconnected() {
		musicManager = null;
		finish();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = true;
		playlistView.getLocationOnScreen(location);
		Log.i(TAG, "lv_playlist x:" + location[0] + "    y:" + location[1]
                + "    height:" + playlistView.getHeight() + "    width:" + playlistView.getWidth());
		Log.i(TAG, "event.x:" + ev.getRawX() + "   event.y:" + ev.getRawY());
		// A press that lands right of, above or below the visible playlist hides the list and is
		// consumed. Only the list's right edge is checked horizontally. Example: a list at x 0
		// with width 400 is hidden by a press at x 450.
		if (playlistView.getVisibility() == View.VISIBLE
                && ev.getAction() == MotionEvent.ACTION_DOWN
                && (ev.getRawX() > (location[0] + playlistView.getWidth())
                || ev.getRawY() < location[1]
                || ev.getRawY() > (location[1] + playlistView.getHeight()))) {
			playlistView.setVisibility(View.INVISIBLE);
		} else {
			result = super.dispatchTouchEvent(ev);
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		Log.i("musicPlay", "click");
		if (v.getId() == R.id.btn_play_mode) {
			switchPlayMode();
			showModeTip();
		} else if (v.getId() == R.id.btn_play_menu) {
			if (playlistView.getVisibility() == View.VISIBLE) {
				playlistView.setVisibility(View.INVISIBLE);
			} else {
				playlistView.setVisibility(View.VISIBLE);
				// list playlist of current status
				scrollToCurrentSong();
			}
		} else if (v.getId() == R.id.btn_play_previous) {
			if (musicManager != null) {
				// After the track changes, seek(0) starts the new track from its beginning.
				musicManager.prev();
				musicManager.seek(0L);
			}
		} else if (v.getId() == R.id.btn_play_pause) {
			if (musicManager != null) {
				togglePlayPause();
			}
		} else if (v.getId() == R.id.btn_play_next) {
			if (musicManager != null) {
				musicManager.next();
				musicManager.seek(0L);
			}
		}
	}
}
