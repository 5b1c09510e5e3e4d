/*
 * Shows FavoriteActivity's favorite POIs in a list, reading the activity's favoritePois on every
 * call, so a notify shows whatever that list holds at that moment. Each row is a recycled row
 * layout showing the POI's name and address.
 */
package com.cytatia.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoritePoiInfo;

/**
 * Base adapter for the favorite list.
 */
class FavoriteAdapter extends BaseAdapter {
    final FavoriteActivity activity;

    FavoriteAdapter(FavoriteActivity activity) {
        this.activity = activity;
    }

    public FavoritePoiInfo getFavorite(int position) {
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
        // The position serves as the id, so ids follow rows, not POIs, when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; passing parent with false takes
        // its layout params without attaching the row.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(LayoutRes.favorite_item_layout, parent, false);
        }

        // bind data
        FavoritePoiInfo item = getFavorite(position);
        // Text is bound on every call, new or recycled, so a reused row never keeps an earlier
        // position's name or address.
        TextView titleText = (TextView) convertView.findViewById(ViewIds.title_text);
        titleText.setText(item.getPoiName());
        TextView infoText = (TextView) convertView.findViewById(ViewIds.info_text);
        infoText.setText(item.getAddr());

        return convertView;
    }
}
