/*
 * Holds one downloaded-map row and listens only on its city_del button, not on the whole row.
 */
package com.cytatia.d591.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytatia.navigation.ViewIds;

/**
 * A downloaded map's row; its delete button tells the adapter's DeleteListener.
 */
class DownloadedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final DownloadedAdapter adapter;

    DownloadedHolder(DownloadedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.findViewById(ViewIds.city_del).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap when no listener is set or the row has no adapter position, as during a
        // removal animation.
        if (adapter.deleteListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.deleteListener.onDelete(getAdapterPosition());
        }
    }
}
