/*
 * Listens on both the row and its del_btn and forwards each tap to the adapter's
 * RoutePlanItemListener with the adapter position.
 */
package com.cytatia.d591.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytatia.navigation.ViewIds;

/**
 * A route point's row: the row changes the point, the delete button removes a waypoint.
 */
class RoutePassHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final RoutePassAdapter adapter;

    RoutePassHolder(RoutePassAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.findViewById(ViewIds.del_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // Rows that report NO_POSITION, or taps with no listener set, are ignored.
        if (adapter.listener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // A del_btn tap deletes the point; any other tap on the row selects it.
        if (v.getId() == ViewIds.del_btn) {
            adapter.listener.onDelete(position);
        } else {
            adapter.listener.onItemClick(position);
        }
    }
}
