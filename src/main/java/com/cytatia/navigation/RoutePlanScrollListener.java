/*
 * Keeps the add button aligned with the route list by subtracting each vertical scroll delta from
 * its translation, so a dy of 30 moves it up 30 pixels. This works only if the button starts out
 * placed relative to the list.
 */
package com.cytatia.navigation;

import android.support.v7.widget.RecyclerView;

class RoutePlanScrollListener extends RecyclerView.OnScrollListener {
	private final RoutePlanActivity activity;

	RoutePlanScrollListener(RoutePlanActivity routePlanActivity){
		this.activity = routePlanActivity;
	}
	
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// the add button moves along with the scrolled list
		activity.addButton.setTranslationY(activity.addButton.getTranslationY()
				- dy);
	}
}
