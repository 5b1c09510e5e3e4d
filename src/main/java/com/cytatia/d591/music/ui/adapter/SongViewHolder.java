/*
 * Caches the title view of one SongListAdapter row, stored as the row's tag.
 */
package com.cytatia.d591.music.ui.adapter;

import android.widget.TextView;

public class SongViewHolder {
	final SongListAdapter owner;

	public SongViewHolder(SongListAdapter owner) {
		this.owner = owner;
	}

	TextView titleView;
}
