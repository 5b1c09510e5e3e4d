/*
 * Listens for contact queries. When the contact list has changed, it passes the names to a new
 * ContactsUploadThread.
 */
package com.cytatia.d591.voice.lexicon;

import android.content.Context;

import com.iflytek.cloud.util.ContactManager.ContactListener;

class ContactQueryListener implements ContactListener {

	private final Context context;

	ContactQueryListener(Context context) {
		this.context = context;
	}

	@Override
	public void onContactQueryFinish(String contactNames, boolean changeFlag) {
		// An unchanged contact list starts no upload, which avoids resending the same names.
		if (changeFlag) {
			Thread uploadThread = new ContactsUploadThread(this, context, contactNames);
			uploadThread.start();
		}
	}
}
