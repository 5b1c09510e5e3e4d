/*
 * Stand-in for com.iflytek.cloud.LexiconListener of the iFlytek speech SDK: the end of a lexicon
 * upload, error null on success. Called on the main thread.
 */
package com.iflytek.cloud;

public interface LexiconListener {
	void onLexiconUpdated(String lexiconId, SpeechError error);
}
