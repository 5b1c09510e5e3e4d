package com.cytatia.navigation;

import com.cytatia.d591.navigation.view.LoadPreviousListener;

class PoiLoadPreviousListener implements LoadPreviousListener {

	final PoiActivity activity;

	PoiLoadPreviousListener(PoiActivity activity) {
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
