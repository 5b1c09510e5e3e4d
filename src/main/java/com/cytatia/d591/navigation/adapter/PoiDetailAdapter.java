/*
 * A ViewPager adapter over prebuilt page views, one per POI at the same index. instantiateItem
 * binds the page through bindPage, which subclasses override, then adds it to the container.
 * destroyItem only removes the view, so the same view object is reused when the user pages back.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.d591.navigation.view.MapDetailItemLayout;

import java.util.List;

/**
 * The map's detail cards, one view per POI in list order.
 */
public class PoiDetailAdapter extends PagerAdapter {
    private final List<PoiItem> items;
    private final List<View> views;

    public PoiDetailAdapter(Context context, List<PoiItem> items, List<View> views) {
        this.items = items;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count comes from views, so items needs at least as many entries, or instantiateItem
        // fails.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity test is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = views.get(position);
        bindPage(page, items.get(position), position);
        container.addView(page);
        return page;
    }

    void bindPage(View page, PoiItem item, int position) {
        ((MapDetailItemLayout) page).setPosition(position);
        ((MapDetailItemLayout) page).bind(item);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
