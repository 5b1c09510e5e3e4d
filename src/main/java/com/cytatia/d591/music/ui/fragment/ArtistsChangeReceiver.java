/*
 * Broadcast receiver that ArtistsFragment registers in onCreate and unregisters in onDestroy for
 * the music meta, play-state and queue change actions, keeping a reference to that fragment.
 */
package com.cytatia.d591.music.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ArtistsChangeReceiver extends BroadcastReceiver {
    final ArtistsFragment owner;
    ArtistsChangeReceiver(ArtistsFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
