/*
 * Sends list actions on a POI result page back to the activity: load-more fetches the next page,
 * an item tap opens it on the map, and onGo acts according to mapMode. In mode 1, onGo either
 * returns the POI to route planning or starts GPS navigation from the saved current location to
 * the POI. Modes 3 to 6 store the POI as home or company.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cytatia.d591.navigation.adapter.PoiItemListener;
import com.cytatia.d591.navigation.util.AppState;

import java.util.ArrayList;

class PoiItemClickListener implements PoiItemListener {

	final PoiActivity activity;

	PoiItemClickListener(PoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadNextPage();
	}

	@Override
	public void onItemClick(int position) {
		activity.openMap(position);
	}

	@Override
	public void onGo(int position) {
		switch (activity.mapMode) {
		case 1:
			if (activity.routePlanItemIndex != -1) {
        		Intent intent = new Intent(activity, RoutePlanActivity.class);
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    			intent.putExtra("key_route_plan_item_index", activity.routePlanItemIndex);
    			intent.putExtra("curr_city_name", AppState.poiItems.peek().get(position).getName());
	   			intent.putExtra("curr_city_addr", AppState.poiItems.peek().get(position).getAddress());
				intent.putExtra("curr_city_latitude", AppState.poiItems.peek().get(position).getLatitude());
				intent.putExtra("curr_city_longitude", AppState.poiItems.peek().get(position).getLongitude());
    			activity.startActivity(intent);
    			return;
        	}
		    // Builds eight entries in a fixed order: start longitude, start latitude, start label
		    // and an empty start address, then the destination's longitude, latitude, name and
		    // address.
		    ArrayList<String> paramList = new ArrayList<String>();
		    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		    // The start coordinates come from default shared preferences under the same keys that
		    // the route-plan intent uses. If they were never saved, both are empty strings.
		    paramList.add(preferences.getString("curr_city_longitude", ""));
		    paramList.add(preferences.getString("curr_city_latitude", ""));
		    paramList.add(activity.getString(StringRes.routeplan_start_pos));
		    paramList.add("");
		    paramList.add(AppState.poiItems.peek().get(position).getLongitude());
		    paramList.add(AppState.poiItems.peek().get(position).getLatitude());
		    paramList.add(AppState.poiItems.peek().get(position).getName());
		    paramList.add(AppState.poiItems.peek().get(position).getAddress());
		    AppState.startNavigation(activity, paramList,
							 activity.getResources().getString(StringRes.navi_gps), true);
			break;
  		case 3:
			AppState.openAsHome(activity, NaviActivity.class, position);
			break;
		case 4:
			AppState.openAsCompany(activity, NaviActivity.class, position);
			break;
		case 5:
			AppState.openAsHome(activity, FavoriteManagerMapActivity.class, position);
			break;
		case 6:
			AppState.openAsCompany(activity, FavoriteManagerMapActivity.class, position);
			break;
		default:
			break;
		}
	}
}
