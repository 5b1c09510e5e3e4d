/*
 * Holds one row's views, its album id and the adapter that created it. Each row keeps its holder
 * as its tag so that binding skips findViewById.
 */
package com.cytatia.d591.music.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder {
    final AlbumExpandableAdapter adapter;
    public long albumId;
    public ImageView expandIndicator;
    public ImageView playingIcon;
    public TextView title;
    public ImageView icon;
    public TextView duration;
    public TextView summary;

    public AlbumViewHolder(AlbumExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
