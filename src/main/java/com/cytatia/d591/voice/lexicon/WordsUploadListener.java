/*
 * Completes a word-list lexicon upload. On success it stores the upload_voice_words preference,
 * and on failure it shows the error as a toast. Either way it then destroys the recognizer that
 * did the upload.
 */
package com.cytatia.d591.voice.lexicon;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

class WordsUploadListener implements LexiconListener {

	private final Context context;
	private final SharedPreferences preferences;
	private final SpeechRecognizer recognizer;
	final LexiconUploadThread owner;

	WordsUploadListener(LexiconUploadThread owner, Context context,
			SharedPreferences preferences, SpeechRecognizer recognizer) {
		this.owner = owner;
		this.context = context;
		this.preferences = preferences;
		this.recognizer = recognizer;
	}

	@Override
	public void onLexiconUpdated(String lexiconId, SpeechError error) {
		if (error != null) {
			Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT)
					.show();
		} else {
			// Set only on success, so a failed upload leaves the stored flag as it was. apply
			// writes the change in the background.
			preferences.edit().putBoolean("upload_voice_words", true).apply();
		}
		// Runs after either branch, so each recognizer handles a single upload.
		recognizer.destroy();
	}
}
