/*
 * On click, reveals the keyboard fragment if it is hidden by committing a show transaction, then
 * has the activity update its list visibility; clicks while the keyboard is showing do nothing.
 */
package com.cytatia.weather;

import android.app.FragmentTransaction;
import android.view.View;

class CitySelectShowListener implements View.OnClickListener {
	final CitySelectActivity activity;

	CitySelectShowListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.keyboard.isHidden()) {
			FragmentTransaction fragmentTransaction = activity
					.getFragmentManager().beginTransaction();
			fragmentTransaction.show(activity.keyboard);
			fragmentTransaction.commit();
			// commit() only schedules the transaction, so this runs before the fragment is
			// actually shown.
			activity.updateListVisibility();
		}
	}
}
