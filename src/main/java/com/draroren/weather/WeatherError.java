/*
 * Names the two kinds of failure a weather request can end in.
 */
package com.draroren.weather;

/**
 * Why a weather request failed: the server's answer was an error or unusable (DATA_ERROR), or
 * the server could not be reached (NETWORK_ERROR).
 */
public enum WeatherError {
	DATA_ERROR, NETWORK_ERROR
}
