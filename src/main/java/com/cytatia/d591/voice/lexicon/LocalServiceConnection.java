/*
 * Binder connection callbacks for the local media playback service. On connect, it stores the
 * service interface in the shared MusicController and registers the controller's local listener.
 * On disconnect, it clears the reference, so Local-targeted commands have no service until
 * rebinding.
 */
package com.cytatia.d591.voice.lexicon;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.draroren.music.IMediaPlaybackService;

class LocalServiceConnection implements ServiceConnection {
    final MusicController controller;
    LocalServiceConnection(MusicController controller){
        this.controller = controller;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(MusicController.TAG, "onServiceConnected:name = " + name + " service = " + service);
        controller.localService = IMediaPlaybackService.Stub.asInterface(service);
        if (controller.localService != null) {
                try {
                    // Registration is skipped when the controller holds no listener. A
                    // RemoteException is logged, and the service reference is kept either way.
                    if (controller.localListener != null)
                        controller.localService.registerCallback(controller.localListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(MusicController.TAG, "mMediaPlaybackService registerCallback mMediaPlaybackListener failed");
                }

        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(MusicController.TAG, "onServiceDisconnected = " + name);
        // The listener registration is not undone here; a new connect registers the listener
        // again.
        controller.localService = null;
    }
}
