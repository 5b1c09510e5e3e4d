/*
 * Handles the end of route guidance. It drops the top entry of the shared navigation stack, then
 * does one of three things: after a mock run it restarts GPS navigation, after a real run it opens
 * the car screen, and when no activity is left it exits the app.
 */
package com.cytatia.navigation;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.cytatia.d591.navigation.util.AppState;

class NaviGuideEndListener implements BNRouteGuideManager.OnNavigationListener {
	
	private final BNavigatorActivity activity;
	
	NaviGuideEndListener(BNavigatorActivity naviActivity){
		this.activity = naviActivity;
	}
	
	@Override
	public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {

	}

	@Override
	public void onNaviGuideEnd() {
		if (!AppState.naviStack.isEmpty()){
			AppState.naviStack.pop();
		}
		if (!AppState.activityStack.isEmpty()){
			// a finished mock navigation falls back to GPS navigation
			if (BNavigatorActivity.mockMode) {
				BNavigatorActivity.mockMode = false;
				AppState.startNavigation(
						AppState.activityStack.peek(),
						null,
						AppState.activityStack.peek().getResources()
								.getString(StringRes.navi_back2gps), true);
			} else {
				activity.openCarActivity();
			}
		} else {
			AppState.exitApp();
		}
	}
}
