/*
 * Serves both PoiListAdapter view types. The row always listens for taps, and so does
 * poi_go_layout when present; taps go to the adapter's itemListener.
 */
package com.cytatia.d591.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytatia.navigation.ViewIds;

/**
 * A result row (the row and its go button) or the load-more footer; tells the adapter's listener.
 */
class PoiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final PoiListAdapter adapter;

    PoiHolder(PoiListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        View go = itemView.findViewById(ViewIds.poi_go_layout);
        // The footer layout may have no go button, hence the null check.
        if (go != null) {
            go.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (adapter.itemListener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // The footer is checked first, so any tap there loads more. In a result row, the go button
        // calls onGo and any other tap calls onItemClick.
        if (getItemViewType() == PoiListAdapter.TYPE_FOOTER) {
            adapter.itemListener.onLoadMore();
        } else if (v.getId() == ViewIds.poi_go_layout) {
            adapter.itemListener.onGo(position);
        } else {
            adapter.itemListener.onItemClick(position);
        }
    }
}
