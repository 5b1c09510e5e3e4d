/*
 * Receives broadcasts for the music list screen. On a play-state change it refreshes that
 * activity's play status text and its animation. Any other action is only logged.
 */
package com.cytatia.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ListMusicReceiver extends BroadcastReceiver {

    final ListMusicActivity activity;

    ListMusicReceiver(final ListMusicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.i("ListMusicActivity", "getIntent:" + intent.getAction());
        if (intent.getAction().equals("com.android.music.playstatechanged")) {
            Log.i("ListMusicActivity", "onReceivePlayChange");
            this.activity.updatePlayStationText();
            this.activity.updatePlayAnimation();
        }
    }
}
