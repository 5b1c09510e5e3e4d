/*
 * Forwards a play-all button click to the owner's playAll, which queues every offline file that
 * still exists.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;

final class PlayAllClickListener implements View.OnClickListener {
    final HomeOfflineFragment owner;

    PlayAllClickListener(HomeOfflineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.playAll();
    }
}
