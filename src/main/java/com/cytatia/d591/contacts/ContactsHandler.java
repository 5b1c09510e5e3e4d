/*
 * Handler bound to the main looper, so whatever is posted to it runs on the UI thread; it keeps
 * the activity those posts work on.
 */
package com.cytatia.d591.contacts;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the posts of ActivityContacts (contact reloads and list refreshes) on the main thread.
 */
class ContactsHandler extends Handler {
    final ActivityContacts activity;

    ContactsHandler(ActivityContacts activity) {
        // The main looper is used whatever thread builds the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
