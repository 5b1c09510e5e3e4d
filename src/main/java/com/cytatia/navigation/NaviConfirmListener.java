package com.cytatia.navigation;

import android.content.DialogInterface;

class NaviConfirmListener implements DialogInterface.OnClickListener {

	final NaviActivity activity;

	NaviConfirmListener(NaviActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 3 matches the mapMode case that calls AppState.openAsHome elsewhere.
		activity.openSetDest(3);
	}
}
