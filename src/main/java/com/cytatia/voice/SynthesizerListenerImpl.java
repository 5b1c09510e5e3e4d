/*
 * Forwards the start and end of speech synthesis to the service as TTS play states.
 */
package com.cytatia.voice;

import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Tells the car's navigation when speech output starts and ends.
 */
class SynthesizerListenerImpl implements SynthesizerListener {

    final VoiceManagerService service;

    SynthesizerListenerImpl(VoiceManagerService service) {
        this.service = service;
    }

    @Override
    public void onSpeakBegin() {
        service.notifyTtsState(TTSPlayState.Speaking);
    }

    @Override
    public void onCompleted(SpeechError error) {
        // Stopped is reported whether the utterance finished or failed, because the error is not
        // read.
        service.notifyTtsState(TTSPlayState.Stopped);
    }
}
