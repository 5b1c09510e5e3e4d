package com.cytatia.d591.dalink;

/**
 * Events of the link to the car and of the Miracast display, given by ConnectionManager on the
 * main thread.
 */
public interface ConnectionListener
{
	/** The Miracast display went away after it was up */
	void onMiracastDisconnected();

	/** The Bluetooth link to the car dropped */
	void onBluetoothDisconnected();

	/** A Miracast display came or went */
	void onMiracastStateChanged(boolean isConnected);

	/** The Bluetooth adapter is on, a connection can start */
	void onDeviceReady();

	/** A Miracast display came: keep the screen on and unlocked */
	void onKeyguardRequested();

	/** Asks for the accessibility service or goes on connecting */
	void checkAccessibilityService();
}
