package com.cytatia.voice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 翻页监听的代理
 */
class PageFlipListenerProxy implements IVRPageFlipListener {

    private IBinder remote;

    PageFlipListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onPageUp() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.cytatia.d591.voice.IVRPageFlipListener");
            // FLAG_ONEWAY returns without waiting on the remote side, hence no reply Parcel.
            remote.transact(1,
                            data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onPageDown() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.cytatia.d591.voice.IVRPageFlipListener");
            remote.transact(2, data,
                            null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

}
