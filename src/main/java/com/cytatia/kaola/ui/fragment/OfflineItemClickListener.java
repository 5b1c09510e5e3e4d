/*
 * Plays a tapped offline item. It looks up the download at that position in the owner's downloads
 * list and hands both to the fragment's playback entry, which checks the file and starts the
 * background playlist task.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.db.bean.OfflineDownload;

final class OfflineItemClickListener implements AdapterView.OnItemClickListener {

    final HomeOfflineFragment owner;

    OfflineItemClickListener(HomeOfflineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final OfflineDownload download = owner.downloads.get(position);
        HomeOfflineFragment.startDownloadPlayback(owner, download, position);
    }
}
