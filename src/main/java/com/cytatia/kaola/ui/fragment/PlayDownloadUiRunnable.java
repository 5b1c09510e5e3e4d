/*
 * Posted to the UI thread by PlayDownloadsTask once playback has started. It closes the loading
 * dialog and opens PlayActivity through the task's owning fragment.
 */
package com.cytatia.kaola.ui.fragment;

import android.content.Intent;

import com.draroren.kaola.util.DialogUtil;
import com.cytatia.d591.kaola.ui.PlayActivity;

final class PlayDownloadUiRunnable implements Runnable {
    /**
     * Kept only to reach the task's owner fragment.
     */
    final PlayDownloadsTask task;

    PlayDownloadUiRunnable(final PlayDownloadsTask playDownloadsTask) {
        this.task = playDownloadsTask;
    }

    @Override
    public void run() {

        DialogUtil.dismissLoading();

        final Intent intent = new Intent(task.owner.getActivity(), PlayActivity.class);

        task.owner.startActivity(intent);

    }
}
