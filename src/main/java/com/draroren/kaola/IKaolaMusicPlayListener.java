/*
 * A client implements these callbacks to follow the online radio player: playback state, position
 * in the list, filter and volume, and cycle mode. Stub supplies only asBinder, which returns the
 * object itself; RemoteCallbackList in KaolaMusicPlayBinder keys registrations by that binder.
 */
package com.draroren.kaola;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Playback events of the online radio player, registered through IKaolaMusicPlayService.
 * States: 0 playing, 1 paused, 2 stopped.
 */
public interface IKaolaMusicPlayListener extends IInterface {
	void onPlaybackStateChanged(int state) throws RemoteException;

	void onIndexChanged(long index, long totalCount) throws RemoteException;

	void onFilterChanged(int filterType, int vol) throws RemoteException;

	void onCycleModeChanged(int cycleMode) throws RemoteException;

	/**
	 * In-process base: the binder itself is the listener.
	 */
	public static abstract class Stub extends Binder implements IKaolaMusicPlayListener {
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
