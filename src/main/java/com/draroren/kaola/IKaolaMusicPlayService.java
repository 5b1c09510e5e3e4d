/*
 * Contract between clients and KaolaMusicPlayBinder. A client turns the bound binder into this
 * interface with Stub.asInterface, registers a listener, and then sends play, pause, stop, next
 * and previous. Each command returns at once; the resulting state change reaches the client only
 * through its listener.
 */
package com.draroren.kaola;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote control of the online radio player, bound with the action
 * com.cytatia.d591.dalink.IKaolaMusicPlayService. A registered listener is told the current state
 * at once and every change after it.
 */
public interface IKaolaMusicPlayService extends IInterface {
	String DESCRIPTOR = "com.draroren.kaola.IKaolaMusicPlayService";

	void registerCallback(IKaolaMusicPlayListener listener) throws RemoteException;

	void play() throws RemoteException;

	void pause() throws RemoteException;

	void stop() throws RemoteException;

	void next() throws RemoteException;

	void previous() throws RemoteException;

	/**
	 * Binder-side base. All callers run in this process, so the binder itself is the interface.
	 */
	public static abstract class Stub extends Binder implements IKaolaMusicPlayService {
		public Stub() {
			super();
			// Attaching under DESCRIPTOR is what lets asInterface find this object through
			// queryLocalInterface.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder or one without this interface in this process.
		 */
		public static IKaolaMusicPlayService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			return (IKaolaMusicPlayService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
