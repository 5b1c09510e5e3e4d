/*
 * Command contract of the local player. Its Stub registers itself under DESCRIPTOR so that
 * asInterface can get the implementation back from a binder in the same process.
 */
package com.draroren.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Commands of the local player service, bound by the action
 * "&lt;package&gt;.IMediaPlaybackService". All callers run in this process, so the binder itself is
 * the interface.
 */
public interface IMediaPlaybackService extends IInterface {
	void play() throws RemoteException;

	void pause() throws RemoteException;

	void stop() throws RemoteException;

	void next() throws RemoteException;

	void previous() throws RemoteException;

	void registerCallback(IMediaPlaybackListener listener) throws RemoteException;

	public static abstract class Stub extends Binder implements IMediaPlaybackService {
		/**
		 * The same key serves attachInterface and asInterface, so both must keep this exact value.
		 */
		static final String DESCRIPTOR = "com.draroren.music.IMediaPlaybackService";

		public Stub() {
			super();
			// After this, queryLocalInterface on this binder returns the object itself for
			// DESCRIPTOR.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder or one without this interface in this process.
		 */
		public static IMediaPlaybackService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			return (IMediaPlaybackService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
