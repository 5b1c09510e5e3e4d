/*
 * Keeps the playing screen in step with service broadcasts. A metadata or queue change redraws the
 * track info, refreshes the playlist rows and scrolls to the current song. A play-state change
 * only updates the play/pause image.
 */
package com.cytatia.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.cytatia.d591.music.util.Logger;

class PlaybackReceiver extends BroadcastReceiver {

    final MusicPlayingActivity activity;

    PlaybackReceiver(final MusicPlayingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        Logger.debug("PlaybackActivity action=" + action);
        if ("com.android.music.metachanged".equals(action)) {
            this.activity.updateUIFromService();
            final BaseAdapter adapter = (BaseAdapter)this.activity.playlistView.getAdapter();
            // This only redraws the existing rows. The song list itself is rebuilt only by
            // reloadPlaylist, so the media store is not queried again here.
            adapter.notifyDataSetChanged();
            this.activity.scrollToCurrentSong();
        }
        else if ("com.android.music.queuechanged".equals(action)) {
            this.activity.updateUIFromService();
            ((BaseAdapter)this.activity.playlistView.getAdapter())
            .notifyDataSetChanged();
            this.activity.scrollToCurrentSong();
        }
        else if ("com.android.music.playstatechanged".equals(action)) {
            this.activity.updatePlayPauseImage();
        }
    }
}
