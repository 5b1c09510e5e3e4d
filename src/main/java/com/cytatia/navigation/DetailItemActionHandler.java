/*
 * Carries out the buttons on each detail page, each action given a position that indexes the
 * activity's parallel pageItems and pageViews lists. Sharing reuses one share-URL search stored on
 * the activity and leaves the asynchronous result to ShareUrlCallback. Nearby search, calling and
 * navigation start other activities from the item's data. Favoriting toggles the map SDK's
 * favorite store and rebinds the page view so it shows the new state.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.draroren.navigation.util.LogUtils;
import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.view.ActivityDetailItemLayout;
import com.cytatia.d591.navigation.view.DetailItemListener;

import java.util.ArrayList;

/**
 * Button actions event handler for the page item.
 */
class DetailItemActionHandler implements DetailItemListener {
    final DetailActivity activity;

    DetailItemActionHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sharePoi(int position) {
        // The search object is created on first use and kept on the activity; each share replaces
        // its listener, so only the latest requested position receives a result.
        if (activity.shareSearch == null) {
            activity.shareSearch = ShareUrlSearch.newInstance();
        }
        activity.shareSearch.setOnGetShareUrlResultListener(new ShareUrlCallback(this, position));
        PoiDetailShareURLOption option = new PoiDetailShareURLOption().poiUid(activity.pageItems.get(position).getUid());
        activity.shareSearch.requestPoiDetailShareUrl(option);
    }

    @Override
    public void searchNearby(int position) {
        Intent nearbyIntent = new Intent(activity, NearbySearchMoreActivity.class);
        nearbyIntent.putExtra("curr_city_name", activity.pageItems.get(position).getName());
        // Coordinates are kept as strings on the item and parsed here; a non-numeric value throws
        // NumberFormatException.
        nearbyIntent.putExtra("curr_city_latitude", Double.parseDouble(activity.pageItems.get(position).getLatitude()));
        nearbyIntent.putExtra("curr_city_longitude", Double.parseDouble(activity.pageItems.get(position).getLongitude()));
        activity.startActivity(nearbyIntent);
    }

    @Override
    public void callPhone(int position) {
        String phoneNumber = activity.pageItems.get(position).getPhone();
        // Parentheses are stripped, so a number written as "(010)12345678" becomes "01012345678"
        // in the tel: URI.
        phoneNumber = phoneNumber.replace("(", "");
        phoneNumber = phoneNumber.replace(")", "");
        LogUtils.log("", "phoneNumber: " + phoneNumber);
        // ACTION_CALL dials at once rather than opening the dialer, which needs the call-phone
        // permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(callIntent);
    }

    @Override
    public void closeActivity(int position) {
        activity.finish();
    }

    @Override
    public void onFavorite(int position) {
        PoiItem poiItem = activity.pageItems.get(position);
        if (poiItem.isFavorite()) { // already in favorite
            // Deletion uses the favorite id stored on the item, set either when it was added below
            // or when DetailLoadTask matched it by uid.
            FavoriteManager.getInstance().deleteFavPoi(poiItem.getFavoriteId());
            poiItem.setFavorite(false);
            ((ActivityDetailItemLayout) activity.pageViews.get(position)).bind(poiItem);
            Toast.makeText(activity, StringRes.favorite_cancel, Toast.LENGTH_SHORT).show();
        } else {
            FavoritePoiInfo favPoiInfo = new FavoritePoiInfo().poiName(poiItem.getName()).addr(poiItem.getAddress())
                    .pt(new LatLng(Double.parseDouble(poiItem.getLatitude()), Double.parseDouble(poiItem.getLongitude())))
                    .uid(poiItem.getUid());
            FavoriteManager.getInstance().add(favPoiInfo);
            // The id is read from the info object just added and kept on the item so a later tap
            // can delete the same entry.
            poiItem.setFavoriteId(favPoiInfo.getID());
            poiItem.setFavorite(true);
            ((ActivityDetailItemLayout) activity.pageViews.get(position)).bind(poiItem);
            Toast.makeText(activity, StringRes.favorite_ok, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGo(int position) {
        // Navigation gets a flat list of eight strings in fixed order: start longitude, latitude,
        // label and an empty address, then the destination's longitude, latitude, name and
        // address.
        ArrayList<String> itemDetail = new ArrayList<>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // The start point is the saved current-city position; when none is stored both coordinates
        // are empty strings.
        itemDetail.add(prefs.getString("curr_city_longitude", ""));
        itemDetail.add(prefs.getString("curr_city_latitude", ""));
        itemDetail.add(activity.getString(StringRes.routeplan_start_pos));
        itemDetail.add("");
        itemDetail.add(activity.pageItems.get(position).getLongitude());
        itemDetail.add(activity.pageItems.get(position).getLatitude());
        itemDetail.add(activity.pageItems.get(position).getName());
        itemDetail.add(activity.pageItems.get(position).getAddress());
        AppState.startNavigation(activity, itemDetail,
                activity.getResources().getString(StringRes.navi_gps), true);
    }
}
