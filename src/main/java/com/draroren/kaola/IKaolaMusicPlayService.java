package com.draroren.kaola;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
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
	 * Binder-side base. Transaction codes 1 to 6 follow the declaration order; all are two-way.
	 */
	public static abstract class Stub extends Binder implements IKaolaMusicPlayService {
		public Stub() {
			super();
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IKaolaMusicPlayService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IKaolaMusicPlayService
					? (IKaolaMusicPlayService) local : new KaolaMusicPlayServiceProxy(binder);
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
			if (code < 1 || code > 6) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			switch (code) {
				case 1:
					registerCallback(IKaolaMusicPlayListener.Stub.asInterface(data.readStrongBinder()));
					break;
				case 2:
					play();
					break;
				case 3:
					pause();
					break;
				case 4:
					stop();
					break;
				case 5:
					next();
					break;
				default:
					previous();
					break;
			}
			reply.writeNoException();
			return true;
		}
	}
}
