/*
 * Callback contract for weather fetches; each call names the city that the result belongs to.
 */
package com.cytatia.weather;

import com.draroren.weather.WeatherError;
import com.draroren.weather.model.CityWeather;

/**
 * Results of WeatherManager's requests; may be called off the UI thread.
 */
public interface WeatherListener {
	void onWeatherSuccess(String city, CityWeather weather);

	void onWeatherError(String city, WeatherError error);
}
