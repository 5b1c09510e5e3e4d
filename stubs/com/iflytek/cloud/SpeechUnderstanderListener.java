/*
 * Stand-in for com.iflytek.cloud.SpeechUnderstanderListener of the iFlytek speech SDK, only the
 * callbacks this project uses. Called on the main thread.
 */
package com.iflytek.cloud;

public interface SpeechUnderstanderListener {
	void onVolumeChanged(int volume, byte[] data);

	void onBeginOfSpeech();

	void onEndOfSpeech();

	void onResult(UnderstanderResult result);

	void onError(SpeechError error);
}
