/*
 * Posted task that makes the activity's mock-preference view visible, and does nothing while that
 * view is unset.
 */
package com.cytatia.navigation;

import android.view.View;

class NaviViewShowRunnable implements Runnable{
	private final BNavigatorActivity activity;

	NaviViewShowRunnable(BNavigatorActivity naviActivity){
		this.activity = naviActivity;
	}
	
	@Override
	public void run() {
		if (activity.preferMockView != null){
			activity.preferMockView.setVisibility(View.VISIBLE);
		}
	}
}
