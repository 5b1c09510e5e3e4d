/*
 * Builds the detail pages for DetailActivity in the background and then hands them to the pager.
 * Items come from a flat string list in the launching intent or, when that extra is absent, from
 * the top of AppState's item history. Each item is marked favorite when its uid matches one of the
 * activity's favorite POIs and gets an inflated page view wired to the activity's page listener.
 * pageItems and pageViews are filled in step, one view per item, and the action handler and
 * DetailAdapterRunnable index both with the same position.
 */
package com.cytatia.navigation;

import android.os.AsyncTask;
import android.view.LayoutInflater;

import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.view.ActivityDetailItemLayout;

import java.util.ArrayList;

/**
 * Background task to load all detail items, and binding them to pages.
 */
class DetailLoadTask extends AsyncTask<Void, Void, Void> {
    final DetailActivity activity;

    DetailLoadTask(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<String> detailList = activity.getIntent().getStringArrayListExtra("key_detail_list");
        LayoutInflater inflater = activity.getLayoutInflater();
        if (detailList != null) {
            int size = detailList.size();
            // Each POI takes seven consecutive strings: name, address, uid, phone, latitude,
            // longitude, category; a list of 14 strings yields two items starting at 0 and 7, so
            // the size is expected to be a multiple of seven.
            for (int i = 0; i < size; i += 7) {
                PoiItem item = new PoiItem();
                item.setName(detailList.get(i));
                item.setAddress(detailList.get(i + 1));
                item.setUid(detailList.get(i + 2));
                item.setPhone(detailList.get(i + 3));
                item.setLatitude(detailList.get(i + 4));
                item.setLongitude(detailList.get(i + 5));
                item.setCategory(detailList.get(i + 6));
                // favorite
                if (activity.favoritePois != null) {
                    // The first favorite with an equal uid wins, and its id is kept so the item
                    // can later be removed from favorites.
                    for (FavoritePoiInfo favoritePoiInfo : activity.favoritePois) {
                        if (favoritePoiInfo.getUid().equals(item.getUid())) { // in favorite
                            item.setFavorite(true);
                            item.setFavoriteId(favoritePoiInfo.getID());
                            break;
                        }
                    }
                }
                activity.pageItems.add(item);
                ActivityDetailItemLayout itemLayout = (ActivityDetailItemLayout) inflater.inflate(
                        LayoutRes.detail_item_layout, null);
                itemLayout.setOnItemClickListener(activity.pageListener);
                activity.pageViews.add(itemLayout);
            }
        } else {
            // use memory history
            activity.pageItems.addAll(AppState.poiItems.peek());
            // These items arrive with their fields filled, so only favorite state and a page view
            // are added here.
            for (PoiItem item : activity.pageItems) {
                // favorite
                if (activity.favoritePois != null) {
                    for (FavoritePoiInfo favoritePoiInfo : activity.favoritePois) {
                        if (favoritePoiInfo.getUid().equals(item.getUid())) { // in favorite
                            item.setFavorite(true);
                            item.setFavoriteId(favoritePoiInfo.getID());
                            break;
                        }
                    }
                }
                ActivityDetailItemLayout itemLayout = (ActivityDetailItemLayout) inflater.inflate(
                        LayoutRes.detail_item_layout, null);
                itemLayout.setOnItemClickListener(activity.pageListener);
                activity.pageViews.add(itemLayout);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onItemsLoaded(aVoid);
    }

    protected void onItemsLoaded(Void aVoid) {
        // Posting to the indicator view moves the pager setup to a later pass of the main thread's
        // queue instead of running it inside onPostExecute.
        activity.indicator.post(new DetailAdapterRunnable(this));
    }
}
