/*
 * Keeps the radio app's user data in one shared instance. Settings live in the preferences file
 * "kaola", and followed-content ids and finished offline downloads are read once from FinalDb when
 * the instance is built. startDownload puts a record into downloadingMap and starts a
 * DownloadThread. The thread reports back only through downloadChanged, which posts to a
 * main-looper handler, so handleMessage is the one place where records move between the maps and
 * finished ones are saved. Observers are notified after every change with the map that was
 * touched.
 */
package com.draroren.kaola;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Observable;
import java.util.Set;
import java.util.UUID;

import net.tsz.afinal.FinalDb;

/**
 * 用户数据：设置（SharedPreferences）、关注和离线下载（FinalDb）。
 * Observers get the changed download map (a HashMap) on the main thread.
 */
public class DataManager extends Observable implements Handler.Callback {
	/**
	 * Replaced whenever getInstance is given a different application context.
	 */
	private static DataManager instance;

	private final Context context;
	private final SharedPreferences preferences;
	/**
	 * Bound to the main looper, so handleMessage runs on the main thread whichever thread called
	 * downloadChanged.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper(), this);

	/** 已离线的节目：aid → 下载记录；downloads 和 offlineDownloads 是同一个 map */
	public final HashMap<String, OfflineDownload> downloadedMap = new HashMap<String, OfflineDownload>();
	public final HashMap<String, OfflineDownload> downloads = downloadedMap;
	public final HashMap<String, OfflineDownload> offlineDownloads = downloadedMap;
	/** 正在离线的节目：aid → 下载记录 */
	public final HashMap<String, OfflineDownload> downloadingMap = new HashMap<String, OfflineDownload>();

	/**
	 * Loaded from the stored UserAttentionContent rows; being a set, a cid followed twice appears
	 * once.
	 */
	private final Set<String> attentionIds = new HashSet<String>();

	private DataManager(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("kaola", Context.MODE_PRIVATE);
		// A token is created only when none is stored, so it stays the same across restarts and
		// across rebuilt instances.
		if (!preferences.contains("token")) {
			preferences.edit().putString("token", UUID.randomUUID().toString()).apply();
		}
		FinalDb db = FinalDb.create(context);
		// Reads the database synchronously, so the first getInstance call blocks on disk I/O.
		for (UserAttentionContent attention : db.findAll(UserAttentionContent.class)) {
			attentionIds.add(attention.getCid());
		}
		for (OfflineDownload download : db.findAll(OfflineDownload.class)) {
			// Keyed by aid, so if two rows share an aid only the last one read is kept.
			downloadedMap.put(download.getAid(), download);
		}
	}

	public static synchronized DataManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Compares by reference: a different application context rebuilds the instance, which
		// rereads the preferences and the database.
		if (instance == null || instance.context != app) {
			instance = new DataManager(app);
		}
		return instance;
	}

	/**
	 * 激活后的 openid；null 表示设备未激活
	 */
	public String getDeviceId() {
		return preferences.getString("openid", null);
	}

	public String getUserId() {
		return getDeviceId();
	}

	public void setOpenId(String openId) {
		preferences.edit().putString("openid", openId).apply();
	}

	/**
	 * 本机令牌，第一次使用时生成
	 */
	public String getToken() {
		return preferences.getString("token", null);
	}

	public int getPageSize() {
		return 10;
	}

	public void setResumePending(boolean pending) {
		preferences.edit().putBoolean("resume_pending", pending).apply();
	}

	/**
	 * 启动时自动播放上次的内容
	 */
	public boolean isAutoPlay() {
		return preferences.getBoolean("auto_play", false);
	}

	public boolean shouldResumeLastPlayed() {
		return isAutoPlay();
	}

	public void setAutoPlay(boolean autoPlay) {
		preferences.edit().putBoolean("auto_play", autoPlay).apply();
	}

	/**
	 * 播放时使用已离线的文件
	 */
	public boolean isOfflineEnabled() {
		return preferences.getBoolean("offline", false);
	}

	public boolean useOfflineFiles() {
		return isOfflineEnabled();
	}

	public boolean isOfflineMode() {
		return isOfflineEnabled();
	}

	public void setOfflineEnabled(boolean enabled) {
		preferences.edit().putBoolean("offline", enabled).apply();
	}

	/**
	 * 关注内容的 cid（可修改）
	 */
	public Set<String> getAttentionIds() {
		return attentionIds;
	}

	/**
	 * 离线下载一个节目（主线程调用）：下载时在 downloadingMap，完成后移到 downloadedMap 并保存记录。
	 */
	public void startDownload(PlayInfo info) {
		String aid = info.getAid();
		// An aid that is already downloading or already stored is ignored, so repeated requests
		// start only one thread.
		if (downloadingMap.containsKey(aid) || downloadedMap.containsKey(aid)) {
			return;
		}
		OfflineDownload download = new OfflineDownload();
		download.setAid(aid);
		download.setTitle(info.getTitle());
		download.setImg(info.getImg());
		// -1 marks the size as unknown until DownloadThread reads the content length.
		download.setSize(-1);
		// The file name joins the aid with the URL's last path segment, so aid 42 with a URL
		// ending in /a/b.mp3 gives 42_b.mp3 in the offline directory, and two programmes with the
		// same file name do not collide.
		download.setLocalPath(new File(LogUtil.getOfflinePath(context),
				aid + "_" + Uri.parse(info.getPlayurl()).getLastPathSegment()).getPath());
		downloadingMap.put(aid, download);
		// Notifies before the thread starts, so observers see the new entry before any progress
		// message.
		changed(downloadingMap);
		new DownloadThread(this, download, info.getPlayurl()).start();
	}

	/**
	 * 取消正在进行的离线下载
	 */
	public void cancelDownload(String aid) {
		// Removing the entry is the whole cancel: DownloadThread checks isDownloading before every
		// read and stops, and its final state-3 message makes handleMessage delete the partial
		// file.
		if (downloadingMap.remove(aid) != null) {
			changed(downloadingMap);
		}
	}

	boolean isDownloading(OfflineDownload download) {
		// Compares identity, not equality: after a cancel and a new startDownload for the same
		// aid, the old thread's record no longer matches, so that thread stops and its messages
		// cannot move or remove the new entry.
		return downloadingMap.get(download.getAid()) == download;
	}

	/**
	 * From the download thread: arg1 1 = progress, 2 = done, 3 = failed or cancelled.
	 */
	void downloadChanged(OfflineDownload download, int state) {
		// Posting instead of calling keeps every map change on the main thread; the record travels
		// in obj and the state in arg1.
		handler.obtainMessage(0, state, 0, download).sendToTarget();
	}

	private void changed(HashMap<String, OfflineDownload> map) {
		// Observable.notifyObservers does nothing unless the changed flag is set first.
		setChanged();
		notifyObservers(map);
	}

	@Override
	public boolean handleMessage(Message message) {
		OfflineDownload download = (OfflineDownload) message.obj;
		if (message.arg1 == 2 && isDownloading(download)) {
			downloadingMap.remove(download.getAid());
			// The row is saved before the record enters downloadedMap, so every entry there has a
			// stored row and is reloaded on the next construction.
			FinalDb.create(context).save(download);
			downloadedMap.put(download.getAid(), download);
			changed(downloadedMap);
		} else if (message.arg1 != 1) {
			// failed, or cancelled after the last bytes arrived
			new File(download.getLocalPath()).delete();
			// Only the thread's own record is removed; a cancelled record has already left the
			// map.
			if (isDownloading(download)) {
				downloadingMap.remove(download.getAid());
			}
		}
		// Runs for every message, including progress (arg1 1), so downloadingMap observers are
		// told after each chunk written.
		changed(downloadingMap);
		return true;
	}
}
