/*
 * Handles a tapped hot city by comparing its name with the first entry of the hot_cities array. A
 * match shows the locating dialog and then starts locating; any other name is logged and passed to
 * finishWithCity with false.
 */
package com.cytatia.weather;

import com.cytatia.d591.weather.util.LogUtil;
import com.cytatia.d591.weather.view.HotCityListener;

class CitySelectCityListener implements HotCityListener {
	final CitySelectActivity activity;

	CitySelectCityListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCityChosen(final String city) {
		// The array is read again on every tap, and cities[0] must exist: an empty array throws
		// ArrayIndexOutOfBoundsException.
		String[] cities = activity.getResources().getStringArray(
				ArrayResources.hot_cities);
		// The first hot-city entry stands for automatic location.
		if (cities[0].equals(city)) {
			activity.showLocatingDialog();
			activity.startLocating();
		} else {
			LogUtil.log(CitySelectActivity.TAG, "city=" + city);
			activity.finishWithCity(city, false);
		}
	}
}
