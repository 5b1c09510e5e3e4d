/*
 * Reacts to the keyboard's OK key: the hot-city list is shown only when the passed text equals
 * "ok", and any other value is ignored.
 */
package com.cytatia.weather;

import com.cytatia.d591.weather.view.KeyboardListener;

class CitySelectConfirmListener implements KeyboardListener {
	final CitySelectActivity activity;

	CitySelectConfirmListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOkPressed(String currentNumbers) {
		if (currentNumbers.equals("ok")) {
			activity.showHotCities();
		}
	}
}
