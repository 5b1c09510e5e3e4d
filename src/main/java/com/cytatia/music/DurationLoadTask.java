/*
 * Measures a song file's duration off the UI thread and stores it in the activity's preferences
 * under the song id. The background step takes a path, an id and a position. It saves the
 * duration, removes the id from the activity's pending set and returns the position. The UI-thread
 * step then asks whichever tab is showing to refresh that position.
 */
package com.cytatia.music;

import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cytatia.d591.music.ui.fragment.SongFragment;

import java.io.IOException;

public class DurationLoadTask extends AsyncTask {
	final ListMusicActivity activity;

    public DurationLoadTask(ListMusicActivity activity) {
        this.activity = activity;
    }

    private long duration = 0L;
	private long songId = 0L;

	/**
	 * params needs at least three strings: file path, song id parsed as a long, and an integer
	 * position returned for the UI. The id is parsed before the try, so a bad id is not caught by
	 * it.
	 */
	protected Integer loadDuration(String... params) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String data = params[0];
		songId = Long.valueOf(params[1]);
		try {
			retriever.setDataSource(data);
			String durationStr = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			if (!TextUtils.isEmpty(durationStr)) {
				// METADATA_KEY_DURATION is in milliseconds. An empty value leaves duration at 0,
				// which is written as -1 below.
				duration = Long.parseLong(durationStr);
			}
		} catch (Exception e) {
			Log.i("ListMusicActivity", "error:" + e.getMessage());
			duration = -1L;
		} finally {
			try {
				retriever.release();
			} catch (IOException e) {
			}
		}

		// Writes lock on the activity's preferences object. -1 marks a file that could not be read
		// or has no duration, so the lists show 0:00 and do not measure it again.
		synchronized (this.activity.preferences) {
			SharedPreferences.Editor edit = this.activity.preferences.edit();
			edit.putLong(String.valueOf(songId), duration > 0 ? duration : -1L);
			edit.apply();
		}

		// Runs after the preference write, so the id leaves the pending set only once its value is
		// stored.
		this.activity.pendingDurationIds.remove(params[1]);
		return Integer.valueOf(params[2]);
	}

	protected void notifySongUpdated(Integer result) {
		super.onPostExecute(result);
		// Only the tab that is showing is refreshed: 0 songs, 1 albums, 2 artists. Any other index
		// only logs.
		switch (this.activity.tabIndex) {
            case 0:
                ((SongFragment)this.activity.songFragment).refreshIfIdle(result);
                break;
            case 1:
                this.activity.albumFragment.refreshAdapter(result.intValue());
                break;
            case 2:
                this.activity.artistFragment.refreshAdapter(result.intValue());
                break;
            default:
                break;
		}
		Log.i("ListMusicActivity", "notify songList");
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadDuration((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		notifySongUpdated((Integer)result);
	}

}
