/*
 * Runs on the thread that creates it and serves the playing activity's two delayed messages.
 * Message 1 refreshes progress and schedules the next refresh from the returned delay, which forms
 * a loop. Message 2 hides the tip text.
 */
package com.cytatia.music;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlaybackHandler extends Handler {

    final MusicPlayingActivity activity;

    PlaybackHandler(final MusicPlayingActivity activity) {
        super();
        this.activity = activity;

    }

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1: { // refresh the progress
			final long delay = this.activity.refreshProgress();
			this.activity.scheduleProgressUpdate(delay);
			break;
		}
		case 2: { // hide the tip
			this.hideTip();
			break;
		}
		default: {
			break;
		}
		}
	}

	private void hideTip() {
		if (this.activity.tipView != null && this.activity.tipView.getVisibility() == View.VISIBLE) {
            this.activity.tipView.setVisibility(View.INVISIBLE);
		}
	}
}
