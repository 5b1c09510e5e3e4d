/*
 * Stops the activity's shared locationClient when the dialog this listener is attached to is
 * cancelled.
 */
package com.cytatia.weather;

import android.content.DialogInterface;

class CitySelectCancelListener implements DialogInterface.OnCancelListener{
	final CitySelectActivity activity;
	CitySelectCancelListener(CitySelectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.locationClient.stop();
	}
}
