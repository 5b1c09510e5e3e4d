package com.draroren.kaola;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller side of IKaolaMusicPlayListener in another process.
 */
class KaolaMusicPlayListenerProxy implements IKaolaMusicPlayListener {
	private final IBinder remote;

	KaolaMusicPlayListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	private void send(int code, long a, long b, boolean longs) throws RemoteException {
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			if (longs) {
				data.writeLong(a);
				data.writeLong(b);
			} else {
				data.writeInt((int) a);
				data.writeInt((int) b);
			}
			remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			data.recycle();
		}
	}

	@Override
	public void onPlaybackStateChanged(int state) throws RemoteException {
		send(1, state, 0, false);
	}

	@Override
	public void onIndexChanged(long index, long totalCount) throws RemoteException {
		send(2, index, totalCount, true);
	}

	@Override
	public void onFilterChanged(int filterType, int vol) throws RemoteException {
		send(3, filterType, vol, false);
	}

	@Override
	public void onCycleModeChanged(int cycleMode) throws RemoteException {
		send(4, cycleMode, 0, false);
	}
}
