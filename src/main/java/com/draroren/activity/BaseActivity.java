/*
 * Gives screens an opt-in network watcher and a status bar helper. After registerNetworkReceiver,
 * each connectivity broadcast makes showOrDismissDialog add or remove a single NetworkErrorDialog,
 * found by a tag equal to the activity's simple class name, and onDestroy unregisters the
 * receiver.
 */
package com.draroren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.draroren.network.NetworkUtils;

/**
 * Base of the suite's screens: shows NetworkErrorDialog while the network is down.
 */
public class BaseActivity extends FragmentActivity {

	private BroadcastReceiver networkReceiver;

	public void registerNetworkReceiver() {
		// Calling it again is harmless, because only the first call registers.
		if (networkReceiver == null) {
			networkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					showOrDismissDialog();
				}
			};
			// The connectivity broadcast is sticky, so registering delivers the current state at
			// once and the dialog appears right away when the device is offline.
			registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	/**
	 * The receiver stays registered while the screen is stopped, so the dialog is added and
	 * removed without state checks.
	 */
	void showOrDismissDialog() {
		String tag = getClass().getSimpleName();
		// The platform fragment manager is used because the dialog is an
		// android.app.DialogFragment.
		NetworkErrorDialog dialog = (NetworkErrorDialog) getFragmentManager().findFragmentByTag(tag);
		if (!NetworkUtils.isConnected(this)) {
			// Checking for an existing dialog keeps repeated offline broadcasts from stacking
			// dialogs.
			if (dialog == null) {
				getFragmentManager().beginTransaction().add(new NetworkErrorDialog(), tag)
						.commitAllowingStateLoss();
			}
		} else if (dialog != null) {
			dialog.dismissAllowingStateLoss();
		}
	}

	public void makeStatusBarTransparent() {
		Window window = getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, content is laid out behind the status bar and the bar is painted
			// transparent; older versions get a translucent bar instead.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override
	protected void onDestroy() {
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
		super.onDestroy();
	}
}
