package com.cytatia.navigation;

import com.cytatia.d591.navigation.view.PanelCallback;

class PoiPanelCallback implements PanelCallback {

	final PoiActivity activity;

	PoiPanelCallback(PoiActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pulling the list past its header requests the previous page of results.
	 */
	@Override
	public void onLoadPrevious() {
		activity.loadPreviousPage();
	}
}
