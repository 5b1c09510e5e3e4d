/*
 * Turns message codes sent by the voice service into UI actions. Because the handler is bound to
 * the main looper, every case runs on the main thread whatever thread sent the message, which the
 * Toast and dialog calls need.
 */
package com.cytatia.voice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Runs the service's work on the main thread: 5 shows a failure text, 7 starts listening once
 * the car has turned voice recognition on, 8 speaks a hint, 9 ends a dispatch (arg1 is the
 * command type for switchApp).
 */
class ServiceHandler extends Handler {

    final VoiceManagerService service;

    ServiceHandler(VoiceManagerService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                // Before the first start no dialog is open, so the text is toasted instead.
                if (service.dialogCallback != null) {
                    service.dialogCallback.showMessage((String) msg.obj);
                } else {
                    // A toast needs no open window, so the application context is enough here.
                    Toast.makeText(service.appContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                service.startUnderstanding();
                break;
            case 8:
                // The second argument is always 0 for these hints.
                service.speak((String) msg.obj, 0);
                break;
            case 9:
                if (service.dialogCallback != null) {
                    // A 9 that arrives while no dialog is registered is dropped.
                    service.dialogCallback.switchApp(msg.arg1);
                }
                break;
            default:
                break;
        }
    }
}
