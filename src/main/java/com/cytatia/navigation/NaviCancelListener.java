package com.cytatia.navigation;

import android.content.DialogInterface;

class NaviCancelListener implements DialogInterface.OnClickListener {

	final NaviActivity activity;

	NaviCancelListener(NaviActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 4 matches the mapMode case that calls AppState.openAsCompany elsewhere.
		activity.openSetDest(4);
	}
}
