/*
 * An immutable pair of strings taken as-is from the server's "current" object. Neither is parsed
 * or checked here.
 */
package com.draroren.weather.model;

/**
 * The observation: temperature (whole degrees, as text) and its release time.
 */
public class CurrentWeather {

	private final String temperature;
	private final String releaseTime;

	public CurrentWeather(String temperature, String releaseTime) {
		this.temperature = temperature;
		this.releaseTime = releaseTime;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getReleaseTime() {
		return releaseTime;
	}
}
