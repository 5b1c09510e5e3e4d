/*
 * Client-side binder proxy for the voice manager. Each method packs its arguments into a parcel
 * behind the interface token and sends it to the remote binder under a fixed code from 1 to 6. The
 * calls are synchronous and block the caller until the service replies, and the order of the
 * values written must match the order in which the receiving side reads them.
 */
package com.cytatia.voice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 语音服务的代理，供其他进程的调用方使用。
 */
class VoiceManagerProxy implements IVoiceManager {

    private IBinder remote;

    VoiceManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void startVoice() throws RemoteException {
        transact(1, token());
    }

    @Override
    public void stopVoice() throws RemoteException {
        transact(2, token());
    }

    @Override
    public void speak(String text, int volume) throws RemoteException {
        Parcel data = token();
        data.writeString(text);
        data.writeInt(volume);
        transact(3, data);
    }

    @Override
    public void registerItemSelectedListener(IVRItemSelectedListener listener) throws RemoteException {
        register(4, listener);
    }

    @Override
    public void registerApplicationListener(IVRApplicationListener listener) throws RemoteException {
        register(5, listener);
    }

    @Override
    public void registerPageFlipListener(IVRPageFlipListener listener) throws RemoteException {
        register(6, listener);
    }

    private void register(int code, android.os.IInterface listener) throws RemoteException {
        Parcel data = token();
        // A null listener is sent as a null binder instead of failing on this side.
        data.writeStrongBinder(listener == null ? null : listener.asBinder());
        transact(code, data);
    }

    private Parcel token() {
        Parcel data = Parcel.obtain();
        // This descriptor is written first in every parcel, before any argument.
        data.writeInterfaceToken("com.cytatia.d591.voice.IVoiceManager");
        return data;
    }

    /**
     * Two-way call: waits for the reply and rethrows an exception the service wrote.
     */
    private void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // The data parcel is recycled here as well, so a caller must not touch it after
            // transact.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
