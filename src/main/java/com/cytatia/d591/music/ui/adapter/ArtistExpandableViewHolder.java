/*
 * Holds the views of one artist group row or track child row, filled by the adapter's newGroupView
 * or newChildView and read back from the view tag when binding.
 */
package com.cytatia.d591.music.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ArtistExpandableViewHolder {
    final ArtistsExpandableAdapter owner;
    public ArtistExpandableViewHolder(ArtistsExpandableAdapter owner) {
        this.owner = owner;
    }
    public TextView titleView;
    public TextView summaryView;
    public TextView durationView;
    public ImageView playingIcon;
    public ImageView indicatorView;
    public ImageView groupIcon;
    public long artistId;
}
