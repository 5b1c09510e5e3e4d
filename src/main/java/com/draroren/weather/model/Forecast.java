/*
 * Wraps the day list.
 */
package com.draroren.weather.model;

import java.util.List;

/**
 * The forecast days, today first.
 */
public class Forecast {

	private final List<DayForecast> days;

	public Forecast(List<DayForecast> days) {
		// Stores the caller's list itself, without a copy, so later changes to that list show
		// through.
		this.days = days;
	}

	public List<DayForecast> getDays() {
		return days;
	}
}
