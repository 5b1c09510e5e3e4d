/*
 * Turns a tap on a POI marker into an action chosen by the activity's mapMode. In mode 1 it either
 * sends the POI back to route planning, or opens the detail pager at that index with a slide-in
 * animation. Modes 3 to 6 store the POI as home or company and open navigation or favorites.
 * Marker indices are applied directly to AppState.poiItems.peek(), so that stack's top must hold
 * the page the overlay draws.
 */
package com.cytatia.navigation;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.cytatia.d591.navigation.util.AppState;

class PoiClickOverlay extends PoiOverlay {

	final MapActivity activity;

	public PoiClickOverlay(MapActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public boolean onPoiClick(int index) {
		Intent intent;
		switch (activity.mapMode) {
		case 1:
			// -1 means no route-plan item is being edited. Any other value sends the POI's name,
			// address and coordinates to RoutePlanActivity, and the flags reuse an existing
			// instance rather than stacking a new one.
			if (activity.routePlanItemIndex != -1) {
				intent = new Intent(activity, RoutePlanActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("key_route_plan_item_index",
						activity.routePlanItemIndex);
				intent.putExtra("curr_city_name",
						AppState.poiItems.peek().get(index).getName());
				intent.putExtra("curr_city_addr",
						AppState.poiItems.peek().get(index).getAddress());
				intent.putExtra("curr_city_latitude",
						AppState.poiItems.peek().get(index).getLatitude());
				intent.putExtra("curr_city_longitude",
						AppState.poiItems.peek().get(index).getLongitude());
				activity.startActivity(intent);

				break;
			}
			if (activity.detailPager.getVisibility() != View.VISIBLE) {
				activity.detailPager.setVisibility(View.VISIBLE);
			}

			// false skips the pager's own scroll animation, so it jumps straight to the tapped
			// index.
			activity.detailPager.setCurrentItem(index, false);

			ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
			animator.addUpdateListener(new SlideAnimatorListener(this));
			animator.start();

			activity.showPoiMarker(index);
			break;
		case 3:
			AppState.openAsHome(activity, NaviActivity.class, index);
			break;
		case 4:
			AppState.openAsCompany(activity, NaviActivity.class, index);
			break;
		case 5:
			AppState.openAsHome(activity, FavoriteManagerMapActivity.class,
					index);
			break;
		case 6:
			AppState.openAsCompany(activity, FavoriteManagerMapActivity.class,
					index);
			break;
		}
		// Returns true in every mode, unmatched ones included, so every tap is reported as
		// handled.
		return true;
	}
}
