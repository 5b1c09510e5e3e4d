/*
 * Reports the end of a contact lexicon upload. It shows any error as a toast and then releases the
 * recognizer that did the upload.
 */
package com.cytatia.d591.voice.lexicon;

import android.content.Context;
import android.widget.Toast;

import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

class LexiconUpdateListener implements LexiconListener {

	private final Context context;
	private final SpeechRecognizer recognizer;
	final ContactsUploadThread owner;

	LexiconUpdateListener(ContactsUploadThread owner, Context context,
			SpeechRecognizer recognizer) {
		this.owner = owner;
		this.context = context;
		this.recognizer = recognizer;
	}

	@Override
	public void onLexiconUpdated(String lexiconId, SpeechError error) {
		// A success is silent and only an error is shown.
		if (error != null) {
			Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT)
					.show();
		}
		// The recognizer is destroyed on both success and failure, so each recognizer serves
		// exactly one upload.
		recognizer.destroy();
	}
}
