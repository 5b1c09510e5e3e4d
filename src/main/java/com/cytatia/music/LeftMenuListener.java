/*
 * Handles the left menu's two actions for the playing screen. Home sets the shared car-mode flag
 * and opens the car activity by class name. Back closes this screen, clears the flag and reopens
 * the music list.
 */
package com.cytatia.music;

import android.content.Intent;

import com.cytatia.d591.voice.frag.LeftMenuCallback;

class LeftMenuListener implements LeftMenuCallback {

    final MusicPlayingActivity activity;

    LeftMenuListener(final MusicPlayingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void goHome() {
        PlaybackFlags.carMode = true;
        final Intent intent = new Intent();
        intent.setClassName(this.activity.getPackageName(), "com.cytatia.d591.dalink.CarActivity");
        this.activity.startActivity(intent);

    }

    @Override
    public void goBack() {
        this.activity.finish();
        PlaybackFlags.carMode = false;
        final Intent intent = new Intent();
        intent.setClass(this.activity.context, ListMusicActivity.class);
        this.activity.startActivity(intent);

    }
}
