/*
 * Starts playback off the UI thread for a content, its PlayInfo list and a start position. In
 * offline mode, each PlayInfo with a download record whose file exists has its play URL replaced
 * by the local path, changing the objects in the caller's list. Only then is the list handed to
 * PlayManager.startPlay, so the offline paths are in place before playing begins, and
 * PlayActivityLauncher is posted to the UI thread to open the player screen.
 */
package com.cytatia.kaola.common;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.LogUtil;

import java.io.File;
import java.util.List;

/**
 * 创建线程获取播放信息
 */
class PlayInfoLoadThread extends Thread {
    final BaseActivity activity;
    private final List playInfos;
    private final Content content;
    private final int position;

    PlayInfoLoadThread(BaseActivity activity, List playInfos, Content content, int position) {
        this.activity = activity;
        this.playInfos = playInfos;
        this.content = content;
        this.position = position;
    }

    public void run() {
        String localPath;
        if (activity.userData.isOfflineMode()) {
            //离线模式
            for (PlayInfo playInfo : (List<PlayInfo>) playInfos) {
                // Downloads are keyed by the PlayInfo's aid; entries with no record keep their
                // network URL.
                OfflineDownload download = activity.userData.offlineDownloads.get(playInfo.getAid());
                if (download != null) {
                    localPath = download.getLocalPath();
                    //如果下载记录的离线文件存在，则设置播放地址为离线文件地址
                    File file = new File(localPath);
                    // A record whose file has been deleted is skipped, so that entry still plays
                    // from the network.
                    if (file.exists()) {
                        LogUtil.log(activity.className,"play use localFile:"+localPath);
                        playInfo.setPlayurl(localPath);
                        LogUtil.log(activity.className,"offline_currentThread:" + currentThread().getName());
                    }
                }
            }
        }
        PlayManager.getInstance().startPlay(activity.context, content, playInfos, position);
        // Opening the activity and dismissing the dialog must happen on the UI thread, so they are
        // posted rather than run here.
        activity.runOnUiThread(new PlayActivityLauncher(this));
    }
}
