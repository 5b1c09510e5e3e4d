/*
 * Posted by PlayAudioTask after startPlay returns, so PlayActivity opens with the new play list
 * already in PlayManager.
 */
package com.cytatia.d591.kaola.ui;

import android.content.Intent;

import com.draroren.kaola.util.DialogUtil;

/**
 * Closes the dialog opened by requestAudioDetail and opens the player.
 */
class PlayAudioUiRunnable implements Runnable {
    final SearchResultActivity activity;

    PlayAudioUiRunnable(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtil.dismissLoading();
        activity.startActivity(new Intent(activity, PlayActivity.class));
    }
}
