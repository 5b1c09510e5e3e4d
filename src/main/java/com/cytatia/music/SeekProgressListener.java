/*
 * Turns seek-bar drags into playback seeks. While a drag is in progress, the activity's seeking
 * flag keeps the progress loop off the bar. On release, the bar's seconds become milliseconds.
 */
package com.cytatia.music;

import android.widget.SeekBar;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {

    final MusicPlayingActivity activity;

    SeekProgressListener(final MusicPlayingActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onProgressChanged(final SeekBar bar, final int progress, final boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(final SeekBar bar) {
        this.activity.seeking = true;
	}

	@Override
	public void onStopTrackingTouch(final SeekBar bar) {
        this.activity.seeking = false;
		if (MusicPlayingActivity.musicManager != null) {
			// Releasing at or past the end skips to the next track. With a 215000 ms track the max
			// is 215, and releasing at 215 gives 215000, which skips.
			if ((bar.getProgress() * 1000) >= MusicPlayingActivity.musicManager.duration()) {
				MusicPlayingActivity.musicManager.next();
				MusicPlayingActivity.musicManager.play();
			} else {
				MusicPlayingActivity.musicManager
                .seek(bar.getProgress() * 1000);
			}
		}

	}

}
