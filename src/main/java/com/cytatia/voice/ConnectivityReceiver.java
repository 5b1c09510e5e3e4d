/*
 * Reacts to connectivity broadcasts that VoiceManagerService registers for. When an active network
 * is available, it syncs contacts and uploads words through VoiceLexicon, using the service's
 * application context.
 */
package com.cytatia.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cytatia.d591.voice.lexicon.VoiceLexicon;

class ConnectivityReceiver extends BroadcastReceiver {
    final VoiceManagerService service;

    ConnectivityReceiver(VoiceManagerService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // The intent itself is not read. The current active network is queried instead, and it may
        // be null when offline.
        NetworkInfo info = ((ConnectivityManager) this.service.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if(info != null && info.isAvailable()) {
            VoiceLexicon.syncContacts(this.service.appContext);
            VoiceLexicon.uploadWords(this.service.appContext);
        }
    }
}
