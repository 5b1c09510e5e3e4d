/*
 * Keeps the map in step with a paging view: when a page is selected, the marker at that page's
 * index is shown. Scroll events are ignored.
 */
package com.cytatia.navigation;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MapActivity activity;

	PageChangeListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {
	}

	@Override
	public void onPageSelected(int pos) {
		activity.showPoiMarker(pos);
	}
}
