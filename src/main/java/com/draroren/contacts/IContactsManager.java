/*
 * Adds and removes IContactsListener objects with the contacts service; a client turns the bound
 * binder into the manager through Stub.asInterface and must keep the same listener object to
 * unregister it later.
 */
package com.draroren.contacts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Contacts change notification, hosted by AutoService and bound by action
 * com.cytatia.d591.dalink.IContactsManager. A registered listener is called on each change.
 */
public interface IContactsManager extends IInterface {
    void registerListener(IContactsListener listener) throws RemoteException;

    void unregisterListener(IContactsListener listener) throws RemoteException;

    /**
     * Binder-side base for IContactsManager. Client and service share one process, so
     * asInterface hands back the local object.
     */
    public static abstract class Stub extends Binder implements IContactsManager {
        public Stub() {
            super();
            // Registers this object under the descriptor that asInterface queries, so that lookup
            // finds it.
            this.attachInterface(this, "com.draroren.contacts.IContactsManager");
        }

        public static IContactsManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns null for a binder from another process or one attached
            // under another descriptor, so callers must check for null even when the binder itself
            // is non-null.
            return (IContactsManager) binder.queryLocalInterface("com.draroren.contacts.IContactsManager");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
