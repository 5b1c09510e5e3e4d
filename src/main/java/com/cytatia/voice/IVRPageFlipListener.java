/*
 * Defines a binder interface with two argument-less calls, page up and page down, and a Stub that
 * maps transaction 1 to onPageUp and 2 to onPageDown. asInterface returns the local Stub for a
 * same-process binder and wraps any other in PageFlipListenerProxy, whose transaction codes must
 * match these.
 */
package com.cytatia.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVRPageFlipListener extends IInterface {
    void onPageUp() throws RemoteException;

    public void onPageDown() throws RemoteException;

    public static abstract class Stub extends Binder implements IVRPageFlipListener {
        public Stub() {
            super();
            this.attachInterface(this, "com.cytatia.d591.voice.IVRPageFlipListener");
        }

        public static IVRPageFlipListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local hit means the caller shares this process and gets the Stub itself.
            IInterface localInterface = binder.queryLocalInterface("com.cytatia.d591.voice.IVRPageFlipListener");
            return localInterface != null && localInterface instanceof IVRPageFlipListener
                    ? (IVRPageFlipListener) localInterface : new PageFlipListenerProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            switch(code) {
                // Neither page case reads arguments or writes a reply; the parcel carries only the
                // interface token.
                case 1: {
                    data.enforceInterface("com.cytatia.d591.voice.IVRPageFlipListener");
                    this.onPageUp();
                    break;
                }
                case 2: {
                    data.enforceInterface("com.cytatia.d591.voice.IVRPageFlipListener");
                    this.onPageDown();
                    break;
                }
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query so a caller can check which
                    // interface this binder implements.
                    reply.writeString("com.cytatia.d591.voice.IVRPageFlipListener");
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
