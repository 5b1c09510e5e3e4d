/*
 * Stores the package chosen in the dialog under "navi_key" in the default preferences, using the
 * clicked index into the activity's naviPackages list, then closes the dialog. apply writes the
 * value asynchronously.
 */
package com.cytatia.navigation;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SettingDialogClickListener implements DialogInterface.OnClickListener {
	
	private final SettingActivity activity;
	
	SettingDialogClickListener(SettingActivity settingActivity){
		this.activity = settingActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(activity.getApplicationContext());
		sp.edit().putString("navi_key", activity.naviPackages.get(which)).apply();
		dialog.dismiss();
	}
}
