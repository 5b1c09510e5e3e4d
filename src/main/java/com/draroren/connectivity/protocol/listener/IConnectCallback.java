/*
 * Receives true only when the link opened and its read thread was started.
 */
package com.draroren.connectivity.protocol.listener;

/**
 * Result of ConnectivityHelper.ConnectToBluetoothDevice, called on the connecting thread.
 */
public interface IConnectCallback {
	void onConnectResult(boolean connected);
}
