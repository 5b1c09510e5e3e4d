/*
 * Shows a private copy of saved keyword items, followed by one clear footer that exists only while
 * the list is non-empty. getItemViewType and getItemCount agree that the index after the last item
 * is the footer. HistoryHolder reads listener and the view type to send each tap to the row, fill
 * or clear action.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatia.navigation.LayoutRes;
import com.cytatia.navigation.ViewIds;
import com.draroren.navigation.model.SuggestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved search keywords, each with a fill button, and a footer that clears them.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {
    /**
     * View type constants; HistoryHolder compares a row's type against TYPE_FOOTER.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<SuggestItem> items = new ArrayList<>();
    SetDestListener listener;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    /** null empties the list. */
    public void setData(List<SuggestItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<SuggestItem> getData() {
        return items;
    }

    public void setOnItemClickListener(SetDestListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Index items.size() is the footer: with 3 items, positions 0–2 are keywords and position
        // 3 is the footer.
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? LayoutRes.history_search_item_layout
                : LayoutRes.history_search_clear_layout;
        return new HistoryHolder(this, LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        // Nothing is bound for the footer position.
        if (position < items.size()) {
            // SuggestionAdapter uses the same item layout, so its suggestion part is hidden here
            // to leave only the history part.
            holder.itemView.findViewById(ViewIds.suggest_layout).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(ViewIds.history_text)).setText(items.get(position).getKeyword());
        }
    }

    /** The keywords and, when there are any, the clear footer. */
    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, so no footer appears on its own.
        return items.isEmpty() ? 0 : items.size() + 1;
    }
}
