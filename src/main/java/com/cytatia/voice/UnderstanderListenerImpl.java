/*
 * Receives the events of one speech-understanding session and mirrors them in the voice dialog:
 * idle when speech starts, the volume while the user speaks, recognizing once speech ends, then
 * either the parsed result or an error text. Every dialog call is skipped when no dialog callback
 * is registered, while stopVR and parsing still run.
 */
package com.cytatia.voice;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

/**
 * Shows the understander's progress in the dialog and hands its result to the semantic parser.
 * The car's voice recognition is turned off once the user stops speaking or the session fails.
 */
class UnderstanderListenerImpl implements SpeechUnderstanderListener {

    final VoiceManagerService service;

    UnderstanderListenerImpl(VoiceManagerService service) {
        this.service = service;
    }

    @Override
    public void onBeginOfSpeech() {
        if (service.dialogCallback != null) {
            service.dialogCallback.showIdle();
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        if (service.dialogCallback != null) {
            service.dialogCallback.updateVolume(volume);
        }
    }

    @Override
    public void onEndOfSpeech() {
        if (service.dialogCallback != null) {
            service.dialogCallback.showRecognizing();
        }
        // stopVR runs even when no dialog is open, so every session that reaches the end of speech
        // releases voice recognition.
        service.stopVR();
    }

    @Override
    public void onResult(UnderstanderResult result) {
        if (result != null) {
            // A null result skips parsing, so no 9 is posted and the prompt below follows. The
            // check sees only a 9 that is still queued, not one that has already been handled.
            service.parser.parse(result.getResultString());
        }
        // Every dispatched command posts message 9; without it the answer was not understood
        // (empty, rc not 0 or an unknown service) and the dialog asks again.
        if (!service.handler.hasMessages(9) && service.dialogCallback != null) {
            service.dialogCallback.showPrompt("抱歉，没有听懂您的意思，请再说一遍");
        }
    }

    @Override
    public void onError(SpeechError error) {
        if (service.dialogCallback != null) {
            service.dialogCallback.showMessage(error.getPlainDescription(true));
        }
        service.stopVR();
    }
}
