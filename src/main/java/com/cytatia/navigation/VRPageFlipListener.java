/*
 * Receives page-up and page-down commands from the voice service over Binder and turns them into
 * loading the previous or next result page.
 */
package com.cytatia.navigation;

import com.cytatia.voice.IVRPageFlipListener;

class VRPageFlipListener extends IVRPageFlipListener.Stub {

	final PoiActivity activity;

	VRPageFlipListener(PoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageUp() {
		activity.loadPreviousPage();
	}

	@Override
	public void onPageDown() {
		activity.loadNextPage();
	}
}
