/*
 * Serves both HistoryAdapter view types. The whole row always listens for taps, and the fill
 * button listens too when the layout has one.
 */
package com.cytatia.d591.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytatia.navigation.ViewIds;

/**
 * A keyword row (the row and its fill button) or the clear footer; tells the adapter's listener.
 */
class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final HistoryAdapter adapter;

    HistoryHolder(HistoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        View fill = itemView.findViewById(ViewIds.history_button);
        // The footer layout may lack history_button; the null check lets both layouts share this
        // constructor.
        if (fill != null) {
            fill.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (adapter.listener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // The footer is checked first, so any tap in the footer clears. In a keyword row, the fill
        // button fills and any other tap selects the keyword.
        if (getItemViewType() == HistoryAdapter.TYPE_FOOTER) {
            adapter.listener.onClear();
        } else if (v.getId() == ViewIds.history_button) {
            adapter.listener.onItemFill(position);
        } else {
            adapter.listener.onItemClick(position);
        }
    }
}
