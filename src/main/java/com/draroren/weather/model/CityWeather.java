/*
 * An immutable bundle that fetchWeather assembles once the answer has parsed and holds at least
 * three days. The city is the requested name with any catalogue region and initials. The update
 * time is the device clock at receipt, not the server's release time.
 */
package com.draroren.weather.model;

/**
 * A city's weather as received: the observation, the forecast days and the receipt time.
 */
public class CityWeather {

	private final CityInfo2 cityInfo;
	private final CurrentWeather current;
	private final Forecast forecast;
	private final UpdateTime updateTime;

	public CityWeather(CityInfo2 cityInfo, CurrentWeather current, Forecast forecast,
			UpdateTime updateTime) {
		this.cityInfo = cityInfo;
		this.current = current;
		this.forecast = forecast;
		this.updateTime = updateTime;
	}

	public CityInfo2 getCityInfo() {
		return cityInfo;
	}

	public CurrentWeather getCurrent() {
		return current;
	}

	public Forecast getForecast() {
		return forecast;
	}

	public UpdateTime getUpdateTime() {
		return updateTime;
	}
}
