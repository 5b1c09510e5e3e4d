/*
 * Plays the tapped playlist row, using the row position as the index into the controller's current
 * play list.
 */
package com.cytatia.music;

import android.view.View;
import android.widget.AdapterView;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final MusicPlayingActivity activity;

    PlaylistItemClickListener(final MusicPlayingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        MusicPlayingActivity.musicManager.playAt(this.activity.context,
        		MusicPlayingActivity.musicManager.getPlayList(), position);
    }
}
