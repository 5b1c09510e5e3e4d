/*
 * Builds a Content from the stored history row's cid, type, name and image and passes it to
 * DetailLauncher, which picks the album or radio screen by type.
 */
package com.cytatia.d591.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.http.bean.Content;

/**
 * Opens the album or radio detail of the tapped history row.
 */
class PlayHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentPlayHistory owner;

    PlayHistoryItemClickListener(FragmentPlayHistory owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes histories directly. FragmentPlayHistory keeps that list as the one
        // the adapter shows, so the row matches.
        PlayHistory history = owner.histories.get(position);
        Content content = new Content();
        content.setCid(history.getCid());
        content.setType(history.getType());
        content.setName(history.getName());
        content.setImg(history.getImg());
        DetailLauncher.open(owner.getActivity(), content);
    }
}
