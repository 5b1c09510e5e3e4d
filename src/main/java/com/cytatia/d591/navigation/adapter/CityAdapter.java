/*
 * A ListView adapter over a private copy of past places: setItems replaces the copy and refreshes,
 * and getView fills a new or recycled row. Each row picks one of two title layouts by whether the
 * place has an address, numbers rows from 1 and formats the place's time as a date.
 * changeDestStyle is fixed at construction.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytatia.navigation.LayoutRes;
import com.cytatia.navigation.ViewIds;
import com.draroren.navigation.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Past destinations. A place without an address shows its name on one line. The change-destination
 * style leaves out the order number and the date.
 */
public class CityAdapter extends BaseAdapter {
    private final Context context;
    private final boolean changeDestStyle;
    /**
     * Filled only by setItems, so later changes to the caller's list do not reach the adapter.
     */
    private final List<Place> items = new ArrayList<>();

    public CityAdapter(Context context, boolean changeDestStyle) {
        this.context = context;
        this.changeDestStyle = changeDestStyle;
    }

    /**
     * A null argument empties the list.
     */
    public void setItems(List<Place> places) {
        items.clear();
        if (places != null) {
            items.addAll(places);
        }
        notifyDataSetChanged();
    }

    public Place getPlace(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.history_place_item_layout, parent, false);
        Place place = items.get(position);
        // A null address and an empty address both count as no address.
        boolean hasAddress = place.getAddress() != null && !place.getAddress().isEmpty();
        TextView order = (TextView) row.findViewById(ViewIds.order_text);
        // Numbering is 1-based: position 0 shows "1".
        order.setText(String.valueOf(position + 1));
        order.setVisibility(changeDestStyle ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(ViewIds.title_text)).setText(place.getName());
        ((TextView) row.findViewById(ViewIds.info_text)).setText(place.getAddress());
        ((TextView) row.findViewById(ViewIds.title_info_text)).setText(place.getName());
        // With an address, title_text and info_text show the name and address; without one, only
        // title_info_text shows the name. All visibilities are set on every call because a
        // recycled row keeps its previous state.
        row.findViewById(ViewIds.title_text).setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        row.findViewById(ViewIds.info_text).setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        row.findViewById(ViewIds.title_info_text).setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        TextView date = (TextView) row.findViewById(ViewIds.date_text);
        date.setText(DateFormat.format("yyyy-MM-dd", place.getTime()));
        // A time of 0 hides the date even though it was formatted above.
        date.setVisibility(changeDestStyle || place.getTime() == 0 ? View.GONE : View.VISIBLE);
        return row;
    }
}
