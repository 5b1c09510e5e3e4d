/*
 * Listens on the row and its history_button and passes the hint's current text to the adapter's
 * SearchHintListener.
 */
package com.cytatia.d591.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytatia.navigation.ViewIds;

/**
 * A hint row: the row searches, its fill button copies the text.
 */
class SuggestionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final SuggestionAdapter adapter;

    SuggestionHolder(SuggestionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.findViewById(ViewIds.history_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (adapter.listener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // The text is read from the list at tap time by adapter position, so it includes any edits
        // the caller has notified.
        String text = adapter.getItems().get(position).getText();
        // The fill button sends only the text; a tap on the row also sends the position.
        if (v.getId() == ViewIds.history_button) {
            adapter.listener.onHintFill(text);
        } else {
            adapter.listener.onHintClick(position, text);
        }
    }
}
