/*
 * Holds a private copy of one page of POI results and adds a footer row whose text says whether
 * another page exists. hasNextPage and currentPage are only stored here for the caller, which
 * updates them alongside setData. The adapter reads hasNextPage only when binding the footer. Taps
 * go through PoiHolder to itemListener.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.navigation.LayoutRes;
import com.cytatia.navigation.StringRes;
import com.cytatia.navigation.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of search results with their distances, and a footer that loads the next page.
 */
public class PoiListAdapter extends RecyclerView.Adapter<PoiHolder> {
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<PoiItem> items = new ArrayList<>();
    PoiItemListener itemListener;
    /**
     * Affects only the footer text; the footer shows a changed value only after a notify call
     * rebinds it.
     */
    private boolean hasNextPage;
    /**
     * Set by setPageIndex and read only through getCurrentPage.
     */
    private int currentPage;

    public PoiListAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(PoiItemListener listener) {
        itemListener = listener;
    }

    public void setData(List<PoiItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts results only, without the footer that getItemCount adds.
     */
    public int getDataCount() {
        return items.size();
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /** The page shown, counted from 0. */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setPageIndex(int page) {
        currentPage = page;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public PoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? LayoutRes.poi_item_layout : LayoutRes.poi_item_loadmore_layout;
        return new PoiHolder(this, LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PoiHolder holder, int position) {
        // The footer sits at index items.size(): with 10 results, position 10 binds the footer.
        if (position == items.size()) {
            ((TextView) holder.itemView.findViewById(ViewIds.poi_loadmore_text))
                    .setText(hasNextPage ? StringRes.poi_loadmore : StringRes.poi_last_page);
            return;
        }
        // The title is built as "index. name": an item with index 3 and name Park shows "3. Park".
        PoiItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(ViewIds.poi_title_text)).setText(item.getIndex() + ". " + item.getName());
        ((TextView) holder.itemView.findViewById(ViewIds.poi_info_text)).setText(item.getAddress());
        ((TextView) holder.itemView.findViewById(ViewIds.poi_dis_text)).setText(item.getDistance());
        ((TextView) holder.itemView.findViewById(ViewIds.poi_go_text)).setText(item.getButtonText());
    }

    /** The rows and, when there are any, the footer. */
    @Override
    public int getItemCount() {
        // With no results there are 0 rows, so no footer either.
        return items.isEmpty() ? 0 : items.size() + 1;
    }
}
