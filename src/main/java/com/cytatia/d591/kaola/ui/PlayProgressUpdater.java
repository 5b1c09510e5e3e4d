/*
 * A Runnable that reschedules itself on PlayActivity's handler; onResume starts it and onPause
 * removes it.
 */
package com.cytatia.d591.kaola.ui;

/**
 * Updates the player screen's progress once a second until the screen is paused.
 */
class PlayProgressUpdater implements Runnable {
    final PlayActivity activity;

    PlayProgressUpdater(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateProgress();
        // Reposting after each update keeps a single pending run, about 1000 ms after the last
        // one.
        activity.handler.postDelayed(this, 1000);
    }
}
