/*
 * Runs on the UI thread after playAll has queued the playlist: it closes the loading dialog and
 * opens PlayActivity from the owning fragment.
 */
package com.cytatia.kaola.ui.fragment;

import android.content.Intent;

import com.draroren.kaola.util.DialogUtil;
import com.cytatia.d591.kaola.ui.PlayActivity;

final class PlayAllUiRunnable implements Runnable {
    final HomeOfflineFragment owner;

    PlayAllUiRunnable(HomeOfflineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {


        DialogUtil.dismissLoading();

        final Intent intent = new Intent(owner.getActivity(), PlayActivity.class);

        owner.startActivity(intent);

    }
}
