/*
 * Dialog button handler that finishes the navigation activity it was built with, whichever button
 * was pressed.
 */
package com.cytatia.navigation;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener{
	
	private final BNavigatorActivity activity;
	
	ExitClickListener(BNavigatorActivity naviActivity){
		this.activity = naviActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
