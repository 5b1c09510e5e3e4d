/*
 * Posted task that shows the add button if it is hidden and centres it on the divider gap just
 * above the last visible row, offset by half of the divider plus the button height. The list must
 * have a laid-out child when the task runs.
 */
package com.cytatia.navigation;

import android.view.View;

class RoutePlanScrollToLastRunnable implements Runnable{
	final RoutePlanActivity activity;
	
	RoutePlanScrollToLastRunnable(RoutePlanActivity routePlanActivity){
		this.activity = routePlanActivity;
	}
	
	@Override
	public void run() {
		if (activity.addButton.getVisibility() != View.VISIBLE)
			activity.addButton.setVisibility(View.VISIBLE);

		activity.addButton.setTranslationY(activity.routeList
				.getChildAt(activity.routeList.getChildCount() - 1).getTop()
				- (activity.dividerSize + activity.addButton.getHeight()) / 2.0F);
	}
}
