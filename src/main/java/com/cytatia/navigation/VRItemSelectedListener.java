/*
 * Receives item choices from the voice service over Binder and opens the chosen result on the map
 * through the activity.
 */
package com.cytatia.navigation;

import com.cytatia.voice.IVRItemSelectedListener;

class VRItemSelectedListener extends IVRItemSelectedListener.Stub {

	final PoiActivity activity;

	VRItemSelectedListener(PoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		// Voice positions are 1-based.
		activity.openMap(position - 1);
	}
}
