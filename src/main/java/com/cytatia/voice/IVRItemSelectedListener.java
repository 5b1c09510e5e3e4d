/*
 * Defines a binder interface that reports a selected item position, with a Stub that a receiver
 * extends. asInterface returns the local Stub for a same-process binder and wraps any other in
 * ItemSelectedListenerProxy. onTransact turns transaction 1 into onItemSelected with the int that
 * was sent.
 */
package com.cytatia.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVRItemSelectedListener extends IInterface {
    void onItemSelected(int position) throws RemoteException;

    public static abstract class Stub extends Binder implements IVRItemSelectedListener {
        public Stub() {
            super();
            this.attachInterface(this, "com.cytatia.d591.voice.IVRItemSelectedListener");
        }

        public static IVRItemSelectedListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null result means the binder lives in this process, so the object is used
            // directly without parceling.
            IInterface localInterface = binder.queryLocalInterface("com.cytatia.d591.voice.IVRItemSelectedListener");
            return localInterface != null && localInterface instanceof IVRItemSelectedListener
                    ? (IVRItemSelectedListener) localInterface : new ItemSelectedListenerProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            switch(code) {
                case 1: {
                    // enforceInterface rejects a parcel whose token is not this descriptor before
                    // any argument is read.
                    data.enforceInterface("com.cytatia.d591.voice.IVRItemSelectedListener");
                    // No reply is written: ItemSelectedListenerProxy sends one-way with a null
                    // reply parcel.
                    this.onItemSelected(data.readInt());
                    break;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.cytatia.d591.voice.IVRItemSelectedListener");
                    break;
                }
                default: {
                    handled = super.onTransact(code, data, reply, flags);
                    break;
                }
            }

            return handled;
        }
    }
}
