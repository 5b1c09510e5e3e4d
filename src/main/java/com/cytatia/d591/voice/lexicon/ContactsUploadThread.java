/*
 * Uploads a contact list to the recognizer's cloud lexicon on a background thread. Each run builds
 * a fresh recognizer and sets it to the cloud engine. It then passes the data to updateLexicon
 * with a LexiconUpdateListener that holds this thread, the context and the recognizer.
 */
package com.cytatia.d591.voice.lexicon;

import android.content.Context;

import com.iflytek.cloud.SpeechRecognizer;

class ContactsUploadThread extends Thread {

	private final Context context;
	private final String contactData;
	final ContactQueryListener owner;

	ContactsUploadThread(ContactQueryListener owner, Context context, String contactData) {
		this.owner= owner;
		this.context = context;
		this.contactData = contactData;
	}

	@Override
	public void run() {
		// Each run creates its own recognizer; LexiconUpdateListener destroys it once the upload
		// completes.
		SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(context, null);
		// 设置识别引擎
		recognizer.setParameter("engine_type", "cloud");
		// The contact names in contactData are sent with UTF-8 text encoding.
		recognizer.setParameter("text_encoding", "utf-8");
		// Sends the contact list under the lexicon name "contact".
		recognizer.updateLexicon("contact", contactData, new LexiconUpdateListener(
				this, context, recognizer));
	}
}
