/*
 * Holds the title, summary, duration and icon views of one row for a ListAdapter.
 */
package com.cytatia.d591.music.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
    final ListAdapter owner;

    ListItemHolder(ListAdapter owner) {
        this.owner = owner;
    }
    
    TextView titleView;
    TextView summaryView;
    TextView durationView;
    ImageView icon;
}
