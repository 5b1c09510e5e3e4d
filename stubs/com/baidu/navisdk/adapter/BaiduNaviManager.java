package com.baidu.navisdk.adapter;

import android.app.Activity;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK's route planner (a closed engine that no registry
 * serves). A route of at least two points, each a valid coordinate, is handed to the guide
 * (BNRouteGuideManager) and onJumpToNavigator follows on the main looper; anything else gives
 * onRoutePlanFailed.
 */
public class BaiduNaviManager {
	private static final BaiduNaviManager instance = new BaiduNaviManager();

	public interface RoutePlanListener {
		void onJumpToNavigator();

		void onRoutePlanFailed();
	}

	public static BaiduNaviManager getInstance() {
		return instance;
	}

	public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
			boolean gps, final RoutePlanListener listener) {
		boolean valid = nodes != null && nodes.size() >= 2;
		for (int i = 0; valid && i < nodes.size(); i++) {
			valid = nodes.get(i).isValid();
		}
		final boolean planned = valid;
		if (planned) {
			BNRouteGuideManager.getInstance().setRoute(activity.getApplicationContext(),
					new ArrayList<>(nodes), gps);
		}
		SDKInitializer.post(new Runnable() {
			@Override
			public void run() {
				if (planned) {
					listener.onJumpToNavigator();
				} else {
					listener.onRoutePlanFailed();
				}
			}
		});
		return planned;
	}
}
