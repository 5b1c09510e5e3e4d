/*
 * Callback for route rows: selecting a point or deleting a waypoint, both given by adapter
 * position.
 */
package com.cytatia.d591.navigation.adapter;

public interface RoutePlanItemListener {
    void onItemClick(int position);

    void onDelete(int position);
}
