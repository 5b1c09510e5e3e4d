/*
 * Posted task that places the add button one item height down, centred on the divider gap, and
 * raises it above the list. Example: with item 100, divider 20 and button 40 it gives 90, so the
 * button spans 90 to 130 around the gap from 100 to 120.
 */
package com.cytatia.navigation;

class RoutePlanCenterRunnable implements Runnable {
	
	private final RoutePlanActivity activity;
	
	RoutePlanCenterRunnable(RoutePlanActivity routePlanActivity){
		this.activity = routePlanActivity;
	}
	
	@Override
	public void run() {
		activity.addButton.setTranslationY(activity.itemHeight
				+ (activity.dividerSize - activity.addButton.getHeight()) / 2.0F);
		activity.addButton.bringToFront();
	}
}
