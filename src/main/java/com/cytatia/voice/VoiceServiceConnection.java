/*
 * Binding callback that casts the binder to LocalBinder, stores its service on the activity and
 * registers the activity as that service's dialog callback. Disconnection leaves that reference in
 * place.
 */
package com.cytatia.voice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class VoiceServiceConnection implements ServiceConnection {

    final VRDlgActivity activity;

    VoiceServiceConnection(VRDlgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.service = ((LocalBinder) service).getService();
        activity.service.setDialogCallback(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
