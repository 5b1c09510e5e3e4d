/*
 * An immutable forecast day built from one row of the server's "days" array, with all four values
 * kept as text.
 */
package com.draroren.weather.model;

/**
 * One forecast day. The day and night weather are weather codes (see WeatherDescriptions), the
 * same values as the icon codes; temperatures are whole degrees, as text.
 */
public class DayForecast {

	private final String dayCode;
	private final String nightCode;
	private final String lowTemp;
	private final String highTemp;

	public DayForecast(String dayCode, String nightCode, String lowTemp, String highTemp) {
		this.dayCode = dayCode;
		this.nightCode = nightCode;
		this.lowTemp = lowTemp;
		this.highTemp = highTemp;
	}

	public String getDayWeather() {
		// Returns the same field as getDayCode; getNightWeather likewise matches getNightCode.
		return dayCode;
	}

	public String getNightWeather() {
		return nightCode;
	}

	public String getDayCode() {
		return dayCode;
	}

	public String getNightCode() {
		return nightCode;
	}

	public String getLowTemp() {
		return lowTemp;
	}

	public String getHighTemp() {
		return highTemp;
	}
}
