/*
 * Forwards city-list row events to the owning CityManagerActivity by index: a selection opens the
 * city at that position and a deletion removes it.
 */
package com.cytatia.weather;

import com.cytatia.d591.weather.adapter.CityActionListener;

class CityManagerActionListener implements CityActionListener {
	final CityManagerActivity activity;

	CityManagerActionListener(CityManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCitySelected(int index) {
		activity.openCityAt(index);
	}

	@Override
	public void onCityDeleted(int index) {
		activity.removeCity(index);
	}
}
