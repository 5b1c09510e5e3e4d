/*
 * Receives playback callbacks through the IMediaPlaybackListener binder stub and prints mode,
 * playlist-index and playback-state changes to standard output, while position updates are
 * ignored. The SongFragment reference is stored, but no callback here reads it.
 */
package com.cytatia.d591.music.ui.fragment;

import com.draroren.music.IMediaPlaybackListener;

class MediaPlaybackListener extends IMediaPlaybackListener.Stub {
    final SongFragment fragment;
    MediaPlaybackListener(SongFragment songFragment) {
        super();
        this.fragment=songFragment;
    }

    @Override
    public void onModeChanged(int mode) {
        System.out.println("onModeChanged==" + mode);
    }

    @Override
    public void onPlayListIndexReceived(int listId, int index) {
        System.out.println("onPlayListIndexReceived==" + listId + " " + index);
    }

    @Override
    public void onPositionChanged(long position, long duration) {

    }

    @Override
    public void onPlaybackStateChanged(int state) {
        System.out.println("onPlaybackStateChanged==" + state);
    }
}
