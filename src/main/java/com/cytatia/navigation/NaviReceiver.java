/*
 * Broadcast receiver that ignores the intent's contents and, on every broadcast, has the
 * navigation activity show or dismiss its dialog.
 */
package com.cytatia.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NaviReceiver extends BroadcastReceiver {
	private final BNavigatorActivity activity;
	
	NaviReceiver(BNavigatorActivity naviActivity){
		this.activity = naviActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showOrDismissDialog();
	}
}
