/*
 * Registered by KaolaMusicPlayService for PlayManager's PLAYSTATE_CHANGED broadcast. Each delivery
 * only calls notifyState on the service's binder and ignores the intent's contents.
 */
package com.draroren.kaola.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes each playstatechanged broadcast on to the service's listeners.
 */
class PlayStateReceiver extends BroadcastReceiver {
	private final KaolaMusicPlayBinder binder;

	PlayStateReceiver(KaolaMusicPlayBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		binder.notifyState();
	}
}
