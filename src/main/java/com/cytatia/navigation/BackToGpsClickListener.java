/*
 * Dialog button handler that leaves mock navigation: it closes the dialog, clears the shared mock
 * flag, drops the top navigation-stack entry if there is one, then restarts navigation with the
 * navi_back2gps text.
 */
package com.cytatia.navigation;

import android.content.DialogInterface;

import com.cytatia.d591.navigation.util.AppState;

class BackToGpsClickListener implements DialogInterface.OnClickListener{

	final BNavigatorActivity activity;
	
	BackToGpsClickListener(BNavigatorActivity naviActivity){
		this.activity = naviActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BNavigatorActivity.mockMode = false;
		if (!AppState.naviStack.isEmpty()) {
			AppState.naviStack.pop();
		}
		AppState.startNavigation(activity,
				null,
				activity.getString(StringRes.navi_back2gps), true);
	}
}
