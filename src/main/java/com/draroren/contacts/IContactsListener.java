/*
 * A client implements this callback to hear about contact changes, and Stub gives the
 * implementation a binder identity so it can be handed to IContactsManager.registerListener.
 */
package com.draroren.contacts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told by the contacts manager (AutoService) whenever the phone's contacts change.
 */
public interface IContactsListener extends IInterface {
    void onContactChanged() throws RemoteException;

    /**
     * Binder-side base for IContactsListener. Client and service share one process, so the
     * binder is always the local object.
     */
    public static abstract class Stub extends Binder implements IContactsListener {
        public Stub() {
            super();
            // Attaching under the descriptor makes queryLocalInterface on this binder return this
            // same object.
            this.attachInterface(this, "com.draroren.contacts.IContactsListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
