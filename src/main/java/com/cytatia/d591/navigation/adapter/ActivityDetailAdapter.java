/*
 * Reuses PoiDetailAdapter's pager logic and changes only how a page is filled: each page view must
 * be an ActivityDetailItemLayout, which gets its position before the POI is bound.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.view.View;

import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.d591.navigation.view.ActivityDetailItemLayout;

import java.util.List;

/**
 * The detail pages, one view per POI in list order.
 */
public class ActivityDetailAdapter extends PoiDetailAdapter {

    public ActivityDetailAdapter(Context context, List<PoiItem> items, List<View> views) {
        super(context, items, views);
    }

    /**
     * Overrides the package-private hook that instantiateItem calls for every page, with the same
     * order of steps as the parent: position first, then bind.
     */
    @Override
    void bindPage(View page, PoiItem item, int position) {
        ((ActivityDetailItemLayout) page).setPosition(position);
        ((ActivityDetailItemLayout) page).bind(item);
    }
}
