/*
 * Service-side binder for the radio player. The five commands go straight to the PlayManager
 * singleton. Registered listeners are held in a RemoteCallbackList and are reached only through
 * notifyState, which must be called on every player state change because nothing here watches for
 * it.
 */
package com.draroren.kaola.play;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.draroren.kaola.IKaolaMusicPlayListener;
import com.draroren.kaola.IKaolaMusicPlayService;

/**
 * Hands the remote commands to PlayManager and tells the listeners the play state (0 playing,
 * 1 paused, 2 stopped).
 */
class KaolaMusicPlayBinder extends IKaolaMusicPlayService.Stub {
	final RemoteCallbackList<IKaolaMusicPlayListener> listeners = new RemoteCallbackList<IKaolaMusicPlayListener>();

	@Override
	public void registerCallback(IKaolaMusicPlayListener listener) throws RemoteException {
		if (listener != null) {
			listeners.register(listener);
			// The new listener hears the current state at once instead of waiting for the next
			// change.
			listener.onPlaybackStateChanged(PlayManager.getInstance().getState());
		}
	}

	@Override
	public void play() {
		PlayManager.getInstance().start();
	}

	@Override
	public void pause() {
		PlayManager.getInstance().pause();
	}

	@Override
	public void stop() {
		PlayManager.getInstance().stop();
	}

	@Override
	public void next() {
		PlayManager.getInstance().next();
	}

	@Override
	public void previous() {
		PlayManager.getInstance().previous();
	}

	void notifyState() {
		int state = PlayManager.getInstance().getState();
		// beginBroadcast takes a snapshot of the listeners and must be paired with finishBroadcast
		// before the next broadcast starts, so a failure from one listener is caught rather than
		// allowed to leave the loop.
		int count = listeners.beginBroadcast();
		for (int i = 0; i < count; i++) {
			try {
				listeners.getBroadcastItem(i).onPlaybackStateChanged(state);
			} catch (RemoteException e) {
				// the listener's process is gone; RemoteCallbackList drops it
			}
		}
		listeners.finishBroadcast();
	}
}
