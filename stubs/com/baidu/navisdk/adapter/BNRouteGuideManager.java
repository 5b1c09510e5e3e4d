package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK's route guide (a closed renderer and engine that no
 * registry serves). The guide view lists the planned route's start, waypoints and end, and the
 * distance left. While resumed it ticks once a second: a simulated (mock) trip moves 1000 m along
 * the route each tick; a GPS guide reads the device's last known fix and arrives within 30 m of
 * the end. On arrival it calls onNaviGuideEnd once.
 */
public class BNRouteGuideManager {
	private static final BNRouteGuideManager instance = new BNRouteGuideManager();
	private static final double MOCK_STEP = 1000, ARRIVED = 30;

	public interface OnNavigationListener {
		void onNaviGuideEnd();

		void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
	}

	private Context context;
	private List<BNRoutePlanNode> route;
	private boolean gps, resumed;
	private double travelled;
	private OnNavigationListener listener;
	private TextView view;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (route == null || !resumed) {
				return;
			}
			double left = left();
			if (left >= 0 && left <= (gps ? ARRIVED : 0)) {
				route = null;
				update();
				if (listener != null) {
					listener.onNaviGuideEnd();
				}
				return;
			}
			if (!gps) {
				travelled += MOCK_STEP;
			}
			update();
			SDKInitializer.postDelayed(this, 1000);
		}
	};

	public static BNRouteGuideManager getInstance() {
		return instance;
	}

	void setRoute(Context context, List<BNRoutePlanNode> route, boolean gps) {
		this.context = context;
		this.route = route;
		this.gps = gps;
		travelled = 0;
		update();
		if (resumed) {
			SDKInitializer.cancel(tick);
			SDKInitializer.postDelayed(tick, 1000);
		}
	}

	public View onCreate(Activity activity, OnNavigationListener listener) {
		this.listener = listener;
		view = new TextView(activity);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(24);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(0x20, 0x40, 0x30));
		update();
		return view;
	}

	public void onResume() {
		resumed = true;
		SDKInitializer.cancel(tick);
		SDKInitializer.postDelayed(tick, 1000);
	}

	public void onPause() {
		resumed = false;
		SDKInitializer.cancel(tick);
	}

	/**
	 * Empty in this stub; the SDK's guide passes this lifecycle call on to its own navigation
	 * view.
	 */
	public void onStop() {
	}

	/**
	 * Empty in this stub; the SDK's guide passes the configuration change on to its navigation
	 * view so that it can lay itself out again.
	 */
	public void onConfigurationChanged(Configuration configuration) {
	}

	/** Metres still to go, or -1 while a GPS guide has no fix. */
	private double left() {
		if (gps) {
			Location fix = LocationClient.lastFix(context);
			return fix == null ? -1 : DistanceUtil.getDistance(
					new LatLng(fix.getLatitude(), fix.getLongitude()), route.get(route.size() - 1).position());
		}
		double total = 0;
		for (int i = 1; i < route.size(); i++) {
			total += DistanceUtil.getDistance(route.get(i - 1).position(), route.get(i).position());
		}
		return Math.max(0, total - travelled);
	}

	private void update() {
		if (view == null) {
			return;
		}
		if (route == null) {
			view.setText("没有进行中的导航");
			return;
		}
		StringBuilder text = new StringBuilder(gps ? "GPS导航" : "模拟导航");
		text.append("\n起点：").append(route.get(0).name);
		for (int i = 1; i < route.size() - 1; i++) {
			text.append("\n途经：").append(route.get(i).name);
		}
		text.append("\n终点：").append(route.get(route.size() - 1).name);
		double left = left();
		text.append("\n剩余：").append(left < 0 ? "等待定位"
				: left >= 1000 ? String.format("%.1f公里", left / 1000) : Math.round(left) + "米");
		view.setText(text);
	}
}
