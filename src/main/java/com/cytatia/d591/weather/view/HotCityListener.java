/*
 * Callback from HotCityView when the user picks a listed city.
 */
package com.cytatia.d591.weather.view;

public interface HotCityListener {
	/**
	 * The text of the tapped hot-city item.
	 */
	void onCityChosen(String city);
}
