/*
 * When run, hides the activity's preferMockView with GONE, and does nothing while that view is
 * still null.
 */
package com.cytatia.navigation;

import android.view.View;

class HideViewRunnable implements Runnable {

	final BNavigatorActivity activity;

	HideViewRunnable(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.preferMockView != null)
			activity.preferMockView.setVisibility(View.GONE);
	}
}
