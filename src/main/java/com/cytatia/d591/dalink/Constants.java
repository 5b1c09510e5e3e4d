/*
 * Builds the list of candidate cars from the default adapter's bonded devices, as plain address
 * strings in the order that set returns them. The device needs a Bluetooth adapter, since the
 * result of getDefaultAdapter is used without a check.
 */
package com.cytatia.d591.dalink;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The head units the phone can connect to.
 */
class Constants
{
	/**
	 * @return addresses of the devices saved (paired) in the phone's Bluetooth settings; empty when
	 *         there is none
	 */
	static List<String> loadDevices()
	{
		List<String> addresses = new ArrayList<>();
		for(BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices())
		{
			addresses.add(device.getAddress());
		}
		return addresses;
	}
}
