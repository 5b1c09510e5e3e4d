/*
 * Links DownloadActivity to the bound download service: on connect it stores the service on the
 * activity and registers a callback that refreshes the lists, and on disconnect it clears both.
 * Other listeners read activity.downloadService, which stays null until the connection arrives.
 */
package com.cytatia.navigation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cytatia.d591.navigation.services.DownloadBinder;

class DownloadServiceConnection implements ServiceConnection {
    final DownloadActivity activity;

    DownloadServiceConnection(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.downloadService = ((DownloadBinder) service).getService();
        activity.downloadService.setCallback(new DownloadServiceCallback(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (activity.downloadService != null) {
            // The callback is cleared before the field is dropped, so the service stops calling
            // back into the activity.
            activity.downloadService.setCallback(null);
            activity.downloadService = null;
        }
    }
}
