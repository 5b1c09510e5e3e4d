/*
 * Callback through which FragmentKeyboard reports its confirm key.
 */
package com.cytatia.d591.weather.view;

public interface KeyboardListener {
	/**
	 * The confirm key sends "ok".
	 */
	void onOkPressed(String value);
}
