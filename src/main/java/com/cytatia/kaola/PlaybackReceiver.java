/*
 * Passes playback broadcasts on to HomeActivity: the play-state action refreshes the play button
 * animation, and every action is logged.
 */
package com.cytatia.kaola;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.kaola.util.LogUtil;

class PlaybackReceiver extends BroadcastReceiver {
	private final HomeActivity activity;
	
	PlaybackReceiver (HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtil.log(activity.className, "PlaybackActivity action=" + action);
		
		// The metadata action matches but does nothing. onReceive runs on the main thread for a
		// receiver registered without a handler, so the drawable is updated on the UI thread.
		if ("com.draroren.kaola.music.metachanged".equals(action)) {
		} else if ("com.draroren.kaola.music.playstatechanged".equals (action)) {
			activity.updatePlayStatusAnim ();
		}
	}
}
