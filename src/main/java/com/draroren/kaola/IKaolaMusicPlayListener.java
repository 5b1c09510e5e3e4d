package com.draroren.kaola;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Playback events of the online radio player, registered through IKaolaMusicPlayService.
 * States: 0 playing, 1 paused, 2 stopped.
 */
public interface IKaolaMusicPlayListener extends IInterface {
	String DESCRIPTOR = "com.draroren.kaola.IKaolaMusicPlayListener";

	void onPlaybackStateChanged(int state) throws RemoteException;

	void onIndexChanged(long index, long totalCount) throws RemoteException;

	void onFilterChanged(int filterType, int vol) throws RemoteException;

	void onCycleModeChanged(int cycleMode) throws RemoteException;

	/**
	 * Binder-side base. Transaction codes 1 to 4 follow the declaration order; all are one-way.
	 */
	public static abstract class Stub extends Binder implements IKaolaMusicPlayListener {
		public Stub() {
			super();
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IKaolaMusicPlayListener asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IKaolaMusicPlayListener
					? (IKaolaMusicPlayListener) local : new KaolaMusicPlayListenerProxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			if (code < 1 || code > 4) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			switch (code) {
				case 1:
					onPlaybackStateChanged(data.readInt());
					break;
				case 2:
					onIndexChanged(data.readLong(), data.readLong());
					break;
				case 3:
					onFilterChanged(data.readInt(), data.readInt());
					break;
				default:
					onCycleModeChanged(data.readInt());
					break;
			}
			return true;
		}
	}
}
