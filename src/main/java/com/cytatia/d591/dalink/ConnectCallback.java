/*
 * Receives the connectivity layer's connect result on whatever thread delivers it and replays it
 * on the activity's UI thread. There it closes the progress dialog, clears the connecting flag and
 * records the outcome in ConnectionManager before it branches.
 */
package com.cytatia.d591.dalink;

import com.draroren.connectivity.protocol.listener.IConnectCallback;

/**
 * Result of a connection to the car. Up: the link and its address are recorded, then the
 * Miracast display is checked. Failed: the Bluetooth settings open, to connect again on return.
 */
class ConnectCallback implements IConnectCallback
{
	private final CarActivity activity;

	ConnectCallback(CarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConnectResult(final boolean connected)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				activity.dismissProgress();
				// Cleared on both outcomes, so the activity no longer treats a connection as in
				// progress.
				activity.connecting = false;
				// The address is stored even when the attempt failed, so a later
				// ConnectionManager.reset retries that same car.
				ConnectionManager.getInstance().setConnected(connected, activity.connectingAddress);
				if(connected)
				{
					activity.bluetoothButton.setImageResource(R.drawable.bluetooth_on);
					activity.checkMiracastConnection();
				}
				else
				{
					activity.openBluetoothSettings();
				}
			}
		});
	}
}
