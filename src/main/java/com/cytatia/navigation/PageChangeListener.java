package com.cytatia.navigation;

import android.support.v4.view.ec;

class PageChangeListener implements ec {

	final MapActivity activity;

	PageChangeListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int state) {
	}

	@Override
	public void a(int pos, float posOffset, int posOffsetPx) {
	}

	/**
	 * Passes the page index straight to showPoiMarker. The other two callbacks do nothing.
	 */
	@Override
	public void a(int pos) {
		activity.showPoiMarker(pos);
	}
}
