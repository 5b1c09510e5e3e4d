/*
 * Sends item selections across processes. It writes the listener descriptor and the item index
 * into a parcel and fires it one-way as transaction 1 to the remote binder;
 * IVRItemSelectedListener.Stub reads them back.
 */
package com.cytatia.voice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ItemSelectedListenerProxy implements IVRItemSelectedListener {
    private IBinder remote;

    ItemSelectedListenerProxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onItemSelected(int itemIndex) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.cytatia.d591.voice.IVRItemSelectedListener");
            parcel.writeInt(itemIndex);
            // The call returns without waiting, so no reply parcel is needed.
            this.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            // Recycled in finally so the pooled parcel is returned even if transact throws.
            parcel.recycle();
        }
    }
}
