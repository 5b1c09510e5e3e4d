/*
 * Keeps an ordered list of route points with the start first, the end last and the waypoints in
 * between. The constructor seeds the list with two placeholder places named from string resources.
 * Each row shows the point's name and, when present, its address. The caller edits the list
 * through getItems() and then notifies; taps reach the RoutePlanItemListener through
 * RoutePassHolder.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatia.navigation.LayoutRes;
import com.cytatia.navigation.StringRes;
import com.cytatia.navigation.ViewIds;
import com.draroren.navigation.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a route: start, the waypoints, end. The list starts with an unset start and end;
 * only waypoints can be deleted. The caller changes getItems() and notifies.
 */
public class RoutePassAdapter extends RecyclerView.Adapter<RoutePassHolder> {
    private final Context context;
    private final List<Place> items = new ArrayList<>();
    RoutePlanItemListener listener;

    public RoutePassAdapter(Context context) {
        this.context = context;
        // Start and end placeholders are added first, so any waypoint must be inserted between
        // index 0 and the last index.
        items.add(new Place(context.getString(StringRes.routeplan_set_start_pos)));
        items.add(new Place(context.getString(StringRes.routeplan_end_pos)));
    }

    public List<Place> getItems() {
        return items;
    }

    public void setOnItemClickListener(RoutePlanItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RoutePassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoutePassHolder(this,
                LayoutInflater.from(context).inflate(LayoutRes.routeplan_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RoutePassHolder holder, int position) {
        Place point = items.get(position);
        ((TextView) holder.itemView.findViewById(ViewIds.title_text)).setText(point.getName());
        TextView info = (TextView) holder.itemView.findViewById(ViewIds.info_text);
        info.setText(point.getAddress());
        // A null address and an empty address both hide the info line.
        info.setVisibility(point.getAddress() == null || point.getAddress().isEmpty() ? View.GONE : View.VISIBLE);
        // The delete button shows only for 0 < position < size-1: with 4 points, only positions 1
        // and 2 have one. INVISIBLE keeps its space on the start and end rows.
        holder.itemView.findViewById(ViewIds.del_btn)
                .setVisibility(position > 0 && position < items.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
