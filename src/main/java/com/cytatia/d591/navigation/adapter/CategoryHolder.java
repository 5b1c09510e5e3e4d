/*
 * Registers itself as the whole row's click listener and, on a tap, passes the keyword at its
 * current adapter position to the adapter's listener.
 */
package com.cytatia.d591.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final CategoryAdapter adapter;

    CategoryHolder(CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // Ignores the tap when no listener is set or the row has no adapter position (NO_POSITION,
        // as during removal), which would otherwise index the list with -1.
        if (adapter.keywordListener != null && position != RecyclerView.NO_POSITION) {
            adapter.keywordListener.onKeywordSelected(adapter.keywords.get(position));
        }
    }
}
