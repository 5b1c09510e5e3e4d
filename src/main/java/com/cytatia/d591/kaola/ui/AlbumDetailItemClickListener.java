/*
 * Turns a tap in the album detail's list into playback of the album's programmes from the tapped
 * row, after taking the header rows off the list position.
 */
package com.cytatia.d591.kaola.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Plays the album's loaded programmes from the tapped one. The pull list's header view shifts the
 * positions by its count; taps on the header or footer play nothing.
 */
class AlbumDetailItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumDetailActivity activity;

    AlbumDetailItemClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views first: with one header, position 3 becomes index
        // 2, and a tap on the header gives -1.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        // A negative index is a header tap; an index equal to the list size is a footer tap.
        if (index >= 0 && index < activity.playInfos.size()) {
            activity.startPlayback(activity.content, activity.playInfos, index);
        }
    }
}
