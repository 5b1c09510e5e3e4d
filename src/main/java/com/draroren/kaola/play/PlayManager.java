/*
 * Keeps one process-wide playlist of PlayInfo entries and drives a single MediaPlayer through it.
 * The list setters lock the instance and only load the list. Playback commands go through send,
 * which runs them at once on the main thread or posts them to a Handler on the main looper, so the
 * player is only touched there. playIndex builds a new player for each entry and prepares it
 * asynchronously. onPrepared, onCompletion and onError then move the state and announce each step
 * with a broadcast limited to this package.
 */
package com.draroren.kaola.play;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 播放管理：一个播放列表（PlayInfo），用 MediaPlayer 播放，播完自动下一个。
 * Callable from any thread; the player itself runs on the main thread. Sends
 * com.draroren.kaola.music.metachanged / prepare_start / prepare_end / playstatechanged.
 */
public class PlayManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, Handler.Callback {
	public static final String META_CHANGED = "com.draroren.kaola.music.metachanged";
	public static final String PLAYSTATE_CHANGED = "com.draroren.kaola.music.playstatechanged";
	public static final String PREPARE_START = "com.draroren.kaola.music.prepare_start";
	public static final String PREPARE_END = "com.draroren.kaola.music.prepare_end";

	/** 播放状态：0 播放中，1 暂停，2 停止 */
	static final int STATE_PLAYING = 0;
	static final int STATE_PAUSED = 1;
	static final int STATE_STOPPED = 2;

	private static final int MSG_PLAY = 1;
	private static final int MSG_START = 2;
	private static final int MSG_PAUSE = 3;
	private static final int MSG_STOP = 4;
	private static final int MSG_NEXT = 5;
	private static final int MSG_PREVIOUS = 6;

	private static PlayManager instance;

	/** 当前节目所属内容的 cid */
	public static String currentCid;

	/**
	 * Bound to the main looper with this object as its callback, so every queued command ends up
	 * in handleMessage on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper(), this);
	private final List<Content> playList = new ArrayList<Content>();
	private Content playlistInfo;
	private Context context;
	private MediaPlayer player;
	/**
	 * True only between onPrepared and the next release. Position, duration, start and pause check
	 * it so they never query or start a player that is still preparing.
	 */
	private boolean prepared;
	/** the list changed since the player was loaded: start() begins at currentIndex */
	private boolean reload;
	/**
	 * Volatile because isPlaying and getState may read it from other threads while the main thread
	 * writes it.
	 */
	private volatile int state = STATE_STOPPED;
	/**
	 * Index in playList of the entry last handed to playIndex. start, next, previous and
	 * onCompletion all count from it.
	 */
	private int currentIndex;

	public static synchronized PlayManager getInstance() {
		if (instance == null) {
			instance = new PlayManager();
		}
		return instance;
	}

	/**
	 * 新的播放列表（type "0" 专辑，"3" 电台），从第一个开始；start() 开始播放
	 */
	public synchronized void play(Context context, List list, String type) {
		this.context = context.getApplicationContext();
		playList.clear();
		playList.addAll(list);
		currentIndex = 0;
		// With reload set, the next start() plays entry 0 instead of resuming whatever the old
		// player still holds.
		reload = true;
		// The list must be non-empty and its first element a PlayInfo. That entry's cid, name and
		// image describe the whole list, and get(0) throws on an empty list.
		PlayInfo first = (PlayInfo) list.get(0);
		playlistInfo = new Content();
		playlistInfo.setCid(first.getCid());
		playlistInfo.setName(first.getName());
		playlistInfo.setImg(first.getImg());
		playlistInfo.setType(type);
	}

	/**
	 * 播放内容 content 的节目列表，从 position 开始，并记入播放历史
	 */
	public void startPlay(Context context, Content content, List<PlayInfo> list, int position) {
		// Only the list swap is locked. The context is stored first because saveHistory and the
		// later broadcasts use it, and MSG_PLAY jumps straight to position, so reload is not
		// needed here.
		synchronized (this) {
			this.context = context.getApplicationContext();
			playList.clear();
			playList.addAll(list);
			playlistInfo = content;
		}
		saveHistory(content);
		send(MSG_PLAY, position);
	}

	/**
	 * 清空播放列表，之后用 addToPlaylist 加入离线节目
	 */
	public synchronized void clearPlaylist() {
		playList.clear();
		currentIndex = 0;
		reload = true;
		// This placeholder supplies the cid, type and name that addToPlaylist stamps on each
		// offline entry, so it must exist before the first addToPlaylist.
		playlistInfo = new Content();
		playlistInfo.setCid("offline");
		playlistInfo.setType("0");
		playlistInfo.setName("离线节目");
	}

	public synchronized void addToPlaylist(Context context, OfflineDownload download) {
		this.context = context.getApplicationContext();
		PlayInfo info = new PlayInfo();
		// Reads playlistInfo, so this throws until play, startPlay or clearPlaylist has set one.
		info.setCid(playlistInfo.getCid());
		info.setType(playlistInfo.getType());
		info.setName(playlistInfo.getName());
		info.setImg(download.getImg());
		info.setAid(download.getAid());
		info.setTitle(download.getTitle());
		// The downloaded file's local path serves as the play URL, and MediaPlayer opens it
		// directly.
		info.setPlayurl(download.getLocalPath());
		playList.add(info);
	}

	public synchronized Content getPlaylistInfo() {
		return playlistInfo;
	}

	/**
	 * 播放列表中内容 cid 的第 position 个节目
	 */
	public void playAt(String cid, int position) {
		// index stays -1 when nothing matches, and playIndex ignores -1, so an unknown cid or too
		// large a position does nothing.
		int index = -1;
		synchronized (this) {
			for (int i = 0; i < playList.size() && position >= 0; i++) {
				// position is counted down only on entries of this cid, and the entry where it
				// reads zero is chosen. Example: cid A at indices 1, 3, 4 with position 1. Index 1
				// turns position to 0, index 3 matches and sets index to 3, and position becomes
				// -1, which ends the loop.
				if (cid.equals(playList.get(i).getCid()) && position-- == 0) {
					index = i;
				}
			}
		}
		send(MSG_PLAY, index);
	}

	public void play(String cid, int index) {
		playAt(cid, index);
	}

	/**
	 * 开始或继续播放；停止后从当前节目重新开始
	 */
	public void start() {
		send(MSG_START, 0);
	}

	public void resume() {
		start();
	}

	public void pause() {
		send(MSG_PAUSE, 0);
	}

	public void stop() {
		send(MSG_STOP, 0);
	}

	public void next() {
		send(MSG_NEXT, 0);
	}

	public void previous() {
		send(MSG_PREVIOUS, 0);
	}

	public List<Content> getPlayList() {
		return playList;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public boolean isPlaying() {
		return state == STATE_PLAYING;
	}

	int getState() {
		return state;
	}

	/**
	 * 当前播放位置（毫秒）
	 */
	public long getPosition() {
		return prepared ? player.getCurrentPosition() : 0;
	}

	/**
	 * 当前节目时长（毫秒），未知时为 -1
	 */
	public long getDuration() {
		return prepared ? player.getDuration() : -1;
	}

	/**
	 * On the main thread the command runs before send returns. From any other thread it is queued
	 * and handled later, in order.
	 */
	private void send(int what, int arg) {
		Message message = handler.obtainMessage(what, arg, 0);
		if (Looper.myLooper() == Looper.getMainLooper()) {
			handleMessage(message);
		} else {
			message.sendToTarget();
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		// size is read once and used by next and previous to wrap around. Example with 3 entries
		// at index 2: next gives (2+1)%3 = 0 and previous gives (2+3-1)%3 = 1. An empty list gives
		// -1, which playIndex ignores.
		int size = playList.size();
		switch (message.what) {
			case MSG_PLAY:
				playIndex(message.arg1);
				break;
			case MSG_START:
				// With no player or a fresh list, start loads currentIndex; otherwise it resumes.
				// While the player is still preparing only the state changes, and onPrepared
				// starts it later.
				if (player == null || reload) {
					playIndex(currentIndex);
				} else if (state != STATE_PLAYING) {
					state = STATE_PLAYING;
					if (prepared) {
						player.start();
					}
					broadcast(PLAYSTATE_CHANGED);
				}
				break;
			case MSG_PAUSE:
				// A pause during preparation only records STATE_PAUSED, which keeps onPrepared
				// from starting the player.
				if (state == STATE_PLAYING) {
					if (prepared) {
						player.pause();
					}
					state = STATE_PAUSED;
					broadcast(PLAYSTATE_CHANGED);
				}
				break;
			case MSG_STOP:
				release();
				state = STATE_STOPPED;
				broadcast(PLAYSTATE_CHANGED);
				break;
			case MSG_NEXT:
				playIndex(size > 0 ? (currentIndex + 1) % size : -1);
				break;
			// MSG_PREVIOUS, and any other code, steps back one entry.
			default:
				playIndex(size > 0 ? (currentIndex + size - 1) % size : -1);
				break;
		}
		return true;
	}

	private void playIndex(int index) {
		PlayInfo info;
		// The bounds check and index update run under the lock because the list setters may change
		// playList from other threads.
		synchronized (this) {
			if (index < 0 || index >= playList.size()) {
				return;
			}
			currentIndex = index;
			reload = false;
			info = (PlayInfo) playList.get(index);
		}
		// The old player is released before a new one is made, so at most one MediaPlayer exists
		// at a time.
		release();
		currentCid = info.getCid();
		// Set before preparing so that onPrepared starts playback, unless a pause arrives first.
		state = STATE_PLAYING;
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		broadcast(META_CHANGED);
		broadcast(PREPARE_START);
		try {
			player.setDataSource(info.getPlayurl());
			player.prepareAsync();
		} catch (Exception e) {
			LogUtil.log("PlayManager", "cannot play " + info.getPlayurl() + ": " + e);
			// A data source that cannot be set takes the same path as a failed prepare:
			// PREPARE_END, release and the stopped state.
			onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		broadcast(PREPARE_END);
		if (state == STATE_PLAYING) {
			mp.start();
			broadcast(PLAYSTATE_CHANGED);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Plays on through the list without wrapping. After the last entry the player is released
		// and the state becomes stopped.
		if (currentIndex + 1 < playList.size()) {
			playIndex(currentIndex + 1);
		} else {
			release();
			state = STATE_STOPPED;
			broadcast(PLAYSTATE_CHANGED);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// PREPARE_END is sent only when preparation never finished, so it pairs with the
		// PREPARE_START from playIndex. Returning true marks the error as handled, so MediaPlayer
		// does not follow it with onCompletion.
		if (!prepared) {
			broadcast(PREPARE_END);
		}
		release();
		state = STATE_STOPPED;
		broadcast(PLAYSTATE_CHANGED);
		return true;
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
	}

	private void broadcast(String action) {
		// Nothing is sent until a list setter has stored a context. setPackage keeps these
		// broadcasts inside this app.
		if (context != null) {
			context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
		}
	}

	/**
	 * 记入播放历史：这个内容排到最前，不重复
	 */
	private void saveHistory(Content content) {
		// Rewrites the whole table to move content to the front. It reads every row, empties the
		// table, saves the new row, then saves the old rows again in the order findAll gave them,
		// skipping any with the same cid. Example: if findAll returns B, A, C and content is A,
		// the table ends as A, B, C.
		FinalDb db = FinalDb.create(context);
		List<PlayHistory> histories = db.findAll(PlayHistory.class);
		db.deleteByWhere(PlayHistory.class, null);
		PlayHistory history = new PlayHistory();
		history.setCid(content.getCid());
		history.setType(content.getType());
		history.setName(content.getName());
		history.setImg(content.getImg());
		db.save(history);
		for (PlayHistory old : histories) {
			if (!content.getCid().equals(old.getCid())) {
				db.save(old);
			}
		}
	}
}
