/*
 * Stops the activity's locationClient whenever the attached dialog is dismissed, including
 * dismissals that follow a cancel.
 */
package com.cytatia.weather;

import android.content.DialogInterface;

class CitySelectDismissListener implements DialogInterface.OnDismissListener {
	final CitySelectActivity activity;
	CitySelectDismissListener(CitySelectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.locationClient.stop();
	}
}
