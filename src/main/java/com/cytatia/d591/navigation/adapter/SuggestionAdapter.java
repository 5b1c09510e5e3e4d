/*
 * Lists suggestion items in the same item layout as the search history, with the history half
 * hidden and the suggestion half filled. The list is owned here, but the caller edits it through
 * getItems() and must notify afterwards. SuggestionHolder reads the list and the listener on each
 * tap.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatia.d591.navigation.model.SuggestionItem;
import com.cytatia.navigation.LayoutRes;
import com.cytatia.navigation.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The hints for the typed text: the nearby search of it (type 0, no fill button), then the place
 * suggestions with their districts. The caller changes getItems() and notifies.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionHolder> {
    private final Context context;
    private final List<SuggestionItem> items = new ArrayList<>();
    SearchHintListener listener;

    public SuggestionAdapter(Context context) {
        this.context = context;
    }

    public List<SuggestionItem> getItems() {
        return items;
    }

    public void setOnItemClickListener(SearchHintListener listener) {
        this.listener = listener;
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuggestionHolder(this,
                LayoutInflater.from(context).inflate(LayoutRes.history_search_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SuggestionHolder holder, int position) {
        SuggestionItem item = items.get(position);
        // The shared layout holds both a history part and a suggestion part; hiding history_layout
        // leaves only the suggestion.
        holder.itemView.findViewById(ViewIds.history_layout).setVisibility(View.GONE);
        ((TextView) holder.itemView.findViewById(ViewIds.suggest_text)).setText(item.getText());
        ((TextView) holder.itemView.findViewById(ViewIds.suggest_district_text)).setText(item.getDistrict());
        // Type 0 hides the fill button with INVISIBLE, keeping its space so the rows stay aligned;
        // other types show it. It is set on every bind because rows are recycled.
        holder.itemView.findViewById(ViewIds.history_button)
                .setVisibility(item.getType() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
