/*
 * Passes a gallery tap on the player screen to PlayListGalleryAdapter.clickItem with the same
 * position, so the adapter alone decides what the tap does.
 */
package com.cytatia.d591.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a cover acts as a tap on that cover's play button.
 */
class PlayGalleryItemClickListener implements AdapterView.OnItemClickListener {
    final PlayActivity activity;

    PlayGalleryItemClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.clickItem(position);
    }
}
