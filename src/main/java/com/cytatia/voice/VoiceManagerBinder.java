/*
 * Binder-side IVoiceManager implementation that forwards each call to the service. The three
 * register methods store the listener in the matching service field, replacing any earlier one.
 * Start, stop and speak call straight through.
 */
package com.cytatia.voice;

class VoiceManagerBinder extends IVoiceManager.Stub {

    final VoiceManagerService service;

    VoiceManagerBinder(VoiceManagerService service) {
        this.service = service;
    }

    @Override
    public void registerApplicationListener(IVRApplicationListener listener) {
        // Passing null simply clears the field.
        service.applicationListener = listener;
    }

    @Override
    public void registerItemSelectedListener(IVRItemSelectedListener listener) {
        service.itemSelectedListener = listener;
    }

    @Override
    public void registerPageFlipListener(IVRPageFlipListener listener) {
        service.pageFlipListener = listener;
    }

    @Override
    public void startVoice() {
        service.startVR();
    }

    @Override
    public void stopVoice() {
        service.stopVR();
    }

    /**
     * text and volume are handed on unchanged; the service decides what volume means.
     */
    @Override
    public void speak(String text, int volume) {
        service.speak(text, volume);
    }

}
