/*
 * Stand-in for com.iflytek.cloud.SynthesizerListener of the iFlytek speech SDK, only the callbacks
 * this project uses: speech output began, and it ended (error null when it ended normally). Called
 * on the main thread.
 */
package com.iflytek.cloud;

public interface SynthesizerListener {
	void onSpeakBegin();

	void onCompleted(SpeechError error);
}
