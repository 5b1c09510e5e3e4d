/*
 * Opens a detail screen for a tapped favorite. It copies cid, type and name from the owner's
 * attentions list into a fresh Content, then starts an album or radio detail activity depending on
 * the type code.
 */
package com.cytatia.kaola.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Content;
import com.cytatia.d591.kaola.ui.AlbumDetailActivity;
import com.cytatia.d591.kaola.ui.RadioDetailActivity;

final class AttentionItemClickListener implements AdapterView.OnItemClickListener {

    final HomeAttentionFragment owner;

    AttentionItemClickListener(HomeAttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // position indexes owner.attentions directly, which holds because setupList hands that
        // same list to the adapter.
        final Content item = new Content();
        item.setCid(owner.attentions.get(position).getCid());
        item.setType(owner.attentions.get(position).getType());
        item.setName(owner.attentions.get(position).getName());
        // Type "0" opens album details and "3" opens radio details; any other type, including
        // null, matches neither branch, so the tap does nothing.
        if ("0".equals(item.getType())) {
            final Intent intent = new Intent(owner.getActivity(), AlbumDetailActivity.class);
            intent.putExtra("ui.content", item);
            owner.startActivity(intent);
        } else if ("3".equals(item.getType())) {
            final Intent intent = new Intent(owner.getActivity(), RadioDetailActivity.class);
            intent.putExtra("ui.content", item);
            owner.startActivity(intent);
        }
    }

}
