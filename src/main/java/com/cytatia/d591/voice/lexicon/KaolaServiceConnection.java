/*
 * Binder connection callbacks for the Kaola playback service. On connect, it stores the service
 * interface in the shared MusicController and registers the controller's Kaola listener. On
 * disconnect, it clears the reference, so Kaola-targeted commands have no service until the
 * connection returns.
 */
package com.cytatia.d591.voice.lexicon;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.draroren.kaola.IKaolaMusicPlayService;

class KaolaServiceConnection implements ServiceConnection {
    final MusicController controller;
    KaolaServiceConnection(MusicController controller){
        this.controller = controller;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(MusicController.TAG, "onServiceConnected:name = " + name + " service = " + service);
        controller.kaolaService = IKaolaMusicPlayService.Stub.asInterface(service);
        if (controller.kaolaService != null) {
            try {
                if (controller.kaolaService != null) {
                    // A failed registration is only logged, and the service stays stored. Commands
                    // can still be sent, but no Kaola state callbacks are registered.
                    controller.kaolaService.registerCallback(controller.kaolaListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(MusicController.TAG, "mKaolaMusicPlayService registerCallback mKaolaMusicPlayListener failed");
            }

        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(MusicController.TAG, "onServiceDisconnected = " + name);
        controller.kaolaService = null;
    }
}
