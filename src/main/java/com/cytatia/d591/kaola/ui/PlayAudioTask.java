/*
 * Runs on its own thread. It starts PlayManager on a one-item play list made from the chosen
 * programme at index 0, then goes back to the UI thread through PlayAudioUiRunnable.
 */
package com.cytatia.d591.kaola.ui;

import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one searched programme off the UI thread, then opens the player on the UI thread.
 */
class PlayAudioTask extends Thread {
    final SearchResultActivity activity;
    private final PlayInfo playInfo;

    PlayAudioTask(SearchResultActivity activity, PlayInfo playInfo) {
        this.activity = activity;
        this.playInfo = playInfo;
    }

    @Override
    public void run() {
        List<PlayInfo> playInfos = new ArrayList<PlayInfo>();
        playInfos.add(playInfo);
        // The programme carries its content's cid, type, name and cover, so it is its own content.
        PlayManager.getInstance().startPlay(activity.context, playInfo, playInfos, 0);
        // Dialogs and activities must be handled on the UI thread, so the hand-off is posted with
        // runOnUiThread after startPlay returns.
        activity.runOnUiThread(new PlayAudioUiRunnable(activity));
    }
}
