package com.draroren.kaola;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller side of IKaolaMusicPlayService in another process.
 */
class KaolaMusicPlayServiceProxy implements IKaolaMusicPlayService {
	private final IBinder remote;

	KaolaMusicPlayServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	private void call(int code, IKaolaMusicPlayListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			if (code == 1) {
				data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			}
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void registerCallback(IKaolaMusicPlayListener listener) throws RemoteException {
		call(1, listener);
	}

	@Override
	public void play() throws RemoteException {
		call(2, null);
	}

	@Override
	public void pause() throws RemoteException {
		call(3, null);
	}

	@Override
	public void stop() throws RemoteException {
		call(4, null);
	}

	@Override
	public void next() throws RemoteException {
		call(5, null);
	}

	@Override
	public void previous() throws RemoteException {
		call(6, null);
	}
}
