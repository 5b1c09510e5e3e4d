/*
 * Backs the favorite manager list with FavoriteManagerActivity's favoritePois, read on every call
 * rather than copied, and reuses the plain favorite row layout. Each row shows one POI's name and
 * address.
 */
package com.cytatia.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoritePoiInfo;

/**
 * Base adapter for the favorite manager list.
 */
class FavoriteManagerAdapter extends BaseAdapter {
    final FavoriteManagerActivity activity;

    FavoriteManagerAdapter(FavoriteManagerActivity activity) {
        this.activity = activity;
    }

    public FavoritePoiInfo getFavorite(int position) {
        // Positions come from the list view and stay below getCount, which reads the same list.
        return activity.favoritePois.get(position);
    }

    @Override
    public int getCount() {
        return activity.favoritePois.size();
    }

    @Override
    public Object getItem(int position) {
        return getFavorite(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not tied to a particular favorite once the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only without a recycled view; false keeps the row unattached while
            // using the parent's layout params.
            convertView = activity.getLayoutInflater().inflate(LayoutRes.favorite_item_layout, parent, false);
        }

        // bind data
        FavoritePoiInfo item = getFavorite(position);
        // Both fields are set on every call so recycled rows show the current position's data.
        TextView titleText = (TextView) convertView.findViewById(ViewIds.title_text);
        titleText.setText(item.getPoiName());
        TextView infoText = (TextView) convertView.findViewById(ViewIds.info_text);
        infoText.setText(item.getAddr());

        return convertView;
    }
}
