/*
 * Gives same-process clients direct access to VoiceManagerService; onBind returns it when the
 * intent carries the local-binder extra.
 */
package com.cytatia.voice;

import android.os.Binder;

public class LocalBinder extends Binder {
    final VoiceManagerService service;

    public LocalBinder(VoiceManagerService service) {
        super();
        this.service = service;
    }

    public VoiceManagerService getService() {
        return this.service;
    }
}
