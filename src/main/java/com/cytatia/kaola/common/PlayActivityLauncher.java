/*
 * Runs on the UI thread after PlayInfoLoadThread has started playback: dismisses the loading
 * dialog, opens PlayActivity without the enter_player_ui_type extra that openPlayActivity sets,
 * then calls the activity's onPlayActivityOpened hook.
 */
package com.cytatia.kaola.common;

import android.content.Intent;

import com.draroren.kaola.util.DialogUtil;
import com.draroren.kaola.util.LogUtil;
import com.cytatia.d591.kaola.ui.PlayActivity;

/**
 * 加载播放页
 */
class PlayActivityLauncher implements Runnable {
    final PlayInfoLoadThread loadThread;

    PlayActivityLauncher(PlayInfoLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    public void run() {
        DialogUtil.dismissLoading();
        Intent intent = new Intent(loadThread.activity.context, PlayActivity.class);
        loadThread.activity.startActivity(intent);
        LogUtil.log(loadThread.activity.className, "runonUIThread:" + Thread.currentThread().getName());
        loadThread.activity.onPlayActivityOpened();
    }
}
