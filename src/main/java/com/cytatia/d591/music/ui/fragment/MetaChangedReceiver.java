/*
 * Keeps a SongFragment's highlighted row in step with the current track. On a metachanged
 * broadcast it asks the fragment's PlaybackController for the current audio id, marks that id
 * selected in the adapter, redraws the list and scrolls to the row. Every other action is only
 * logged.
 */
package com.cytatia.d591.music.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.music.PlaybackController;
import com.cytatia.d591.music.util.Logger;

class MetaChangedReceiver extends BroadcastReceiver {
    final SongFragment fragment;
    MetaChangedReceiver(SongFragment songFragment) {
        super();
        this.fragment=songFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("PlaylistFragment action=" + action);
        if ("com.android.music.metachanged".equals(action)) {
            // The adapter stays null until SongFragment.createAdapter runs, so a broadcast that
            // arrives earlier is dropped.
            if (fragment.adapter != null) {
                PlaybackController controller = fragment.getController();
                if (controller != null) {
                    long id = controller.getAudioId();
                    fragment.adapter.setSelectedId(id);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.scrollToId(id);
                }
            }
        }
    }
}
