/*
 * Defines a one-method binder interface for application events, with a Stub that a receiver
 * extends. asInterface chooses a direct call or an ApplicationListenerProxy for a given binder,
 * and onTransact decodes transaction 1 into onApplicationEvent. The descriptor string here must
 * match the one the proxy writes.
 */
package com.cytatia.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVRApplicationListener extends IInterface {
    void onApplicationEvent(String event, String state) throws RemoteException;

    public static abstract class Stub extends Binder implements IVRApplicationListener {
        public Stub() {
            super();
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            this.attachInterface(this, "com.cytatia.d591.voice.IVRApplicationListener");
        }

        public static IVRApplicationListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.cytatia.d591.voice.IVRApplicationListener");
            // A same-process binder yields this Stub itself, so calls skip parceling; any other
            // binder is wrapped in a proxy.
            return localInterface != null && localInterface instanceof IVRApplicationListener
                    ? (IVRApplicationListener) localInterface : new ApplicationListenerProxy(binder);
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
                    data.enforceInterface("com.cytatia.d591.voice.IVRApplicationListener");
                    // Java evaluates arguments left to right, so the first string read is the
                    // event and the second is the state, matching the proxy's write order. No
                    // reply is written because the proxy sends one-way with a null reply.
                    this.onApplicationEvent(data.readString(), data.readString());
                    break;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.cytatia.d591.voice.IVRApplicationListener");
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
