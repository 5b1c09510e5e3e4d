/*
 * Constant names must equal the server's error texts, because codeOf maps them with valueOf.
 */
package com.draroren.aqi.query;

/**
 * Why an AQI request failed: the server's error answers, and NETWORK_ERROR for no or an
 * unreadable answer.
 */
public enum AirQualityResultCode {
	CITY_ERROR, COUNT_ERROR, PARA_ERROR, TOKEN_ERROR, NETWORK_ERROR
}
