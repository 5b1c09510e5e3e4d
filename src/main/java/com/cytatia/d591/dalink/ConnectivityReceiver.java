/*
 * Registered by the activity for network changes. On a later broadcast where the active network is
 * connected, and only while the car link is up, it asks the activity to reset the connection.
 */
package com.cytatia.d591.dalink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network changes: when the network comes back while the car is linked, the link is made again.
 */
class ConnectivityReceiver extends BroadcastReceiver
{
	private final CarActivity activity;

	ConnectivityReceiver(CarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The state at registration is no change.
		if(isInitialStickyBroadcast())
		{
			return;
		}
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
		    .getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no network, and that case gives no
		// reconnect.
		if(info != null && info.isConnected() && ConnectionManager.getInstance().isBluetoothConnected())
		{
			activity.resetConnection();
		}
	}
}
