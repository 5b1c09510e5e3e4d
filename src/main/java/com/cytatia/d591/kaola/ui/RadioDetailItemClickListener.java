/*
 * Passes the tapped row's position to RadioDetailActivity.startPlayback, along with the radio
 * content and its programme list.
 */
package com.cytatia.d591.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Plays the radio's programme list from the tapped programme and opens the player.
 */
class RadioDetailItemClickListener implements AdapterView.OnItemClickListener {
    final RadioDetailActivity activity;

    RadioDetailItemClickListener(RadioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used unchanged, unlike the album list, which subtracts its header views
        // first.
        activity.startPlayback(activity.content, activity.playInfos, position);
    }
}
