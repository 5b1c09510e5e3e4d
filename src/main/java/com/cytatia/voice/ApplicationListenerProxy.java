/*
 * Sends application events across processes. It packs an event string and a state string behind
 * the listener's interface descriptor and fires them one-way at the remote binder as transaction
 * 1, which IVRApplicationListener.Stub unpacks in the same order.
 */
package com.cytatia.voice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ApplicationListenerProxy implements IVRApplicationListener {
    private IBinder remote;

    ApplicationListenerProxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onApplicationEvent(String event, String state) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.cytatia.d591.voice.IVRApplicationListener");
            parcel.writeString(event);
            parcel.writeString(state);
            // The call returns without waiting, so no reply parcel is used and remote failures are
            // not reported back.
            this.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            // Recycling in finally returns the pooled parcel even when transact throws.
            parcel.recycle();
        }
    }
}
