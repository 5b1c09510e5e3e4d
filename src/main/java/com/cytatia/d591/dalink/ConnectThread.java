/*
 * Makes the connect call to one address on its own thread, named ConnectThread, so the UI thread
 * never makes it; the result arrives through the activity's connectCallback, which moves it back
 * to the UI thread.
 */
package com.cytatia.d591.dalink;

import com.draroren.connectivity.context.ConnectivityHelper;

/**
 * Connects to the car off the main thread; the result goes to the activity's ConnectCallback.
 */
class ConnectThread extends Thread
{
	private final CarActivity activity;
	private final String address;

	ConnectThread(CarActivity activity, String address)
	{
		super("ConnectThread");
		this.activity = activity;
		this.address = address;
	}

	@Override
	public void run()
	{
		ConnectivityHelper.ConnectToBluetoothDevice(address, activity.connectCallback);
	}
}
