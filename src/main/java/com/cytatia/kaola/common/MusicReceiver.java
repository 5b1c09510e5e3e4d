/*
 * Turns the four player broadcasts registered by BaseActivity into calls on that activity's
 * onMetaChanged, onPlayStateChanged, onPrepareStart and onPrepareEnd hooks. Any other action is
 * logged and ignored.
 */
package com.cytatia.kaola.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.kaola.util.LogUtil;

/**
 * 接收音乐播放状态广播
 */
class MusicReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    MusicReceiver(BaseActivity activity) {
        this.activity = activity;
    }


    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.log(activity.className, "musicReceiver action=" + action);
        // Comparing with the constant first also copes with a null action, which matches no
        // branch.
        if ("com.draroren.kaola.music.metachanged".equals(action)) {
            // 播放器同步
            activity.onMetaChanged();
        } else if ("com.draroren.kaola.music.playstatechanged".equals(action)) {
            // 播放状态改变
            activity.onPlayStateChanged();
        } else if ("com.draroren.kaola.music.prepare_start".equals(action)) {
            // 开始准备播放
            activity.onPrepareStart();
        } else if ("com.draroren.kaola.music.prepare_end".equals(action)) {
            // 准备播放结束
            activity.onPrepareEnd();
        }

    }
}
