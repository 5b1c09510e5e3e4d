/*
 * Callback that a weather page holds, set through WeatherDetailItem.setExit.
 */
package com.cytatia.d591.weather.view;

/**
 * Told when a weather page asks to close its screen.
 */
public interface WeatherViewListener {
	void onCloseRequested();
}
