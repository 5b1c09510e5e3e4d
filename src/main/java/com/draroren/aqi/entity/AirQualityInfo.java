/*
 * Immutable value object holding one set of pollutant readings. AqiRequestFactory fills it from a
 * server row and AirQualityDbHelper fills it from a stored row. Nothing changes it after
 * construction.
 */
package com.draroren.aqi.entity;

/**
 * One reading of a city: a monitoring station's, or the city-wide one whose source is the text
 * "null". publishTime is the server's time text, yyyy-MM-ddTHH:mm....
 */
public class AirQualityInfo {

	private final String cityName;
	private final String source;
	private final String level;
	/**
	 * aqi and the pollutant values are whole numbers: the server parse requires them as ints and
	 * the table stores them as INTEGER.
	 */
	private final int aqi;
	private final int pm25;
	private final int pm10;
	private final int so2;
	private final int no2;
	private final String publishTime;

	/**
	 * Takes every value as given, with no checks. Text fields are empty when the server omits them
	 * and may be null when read back from the table.
	 */
	public AirQualityInfo(String cityName, String source, String level, int aqi, int pm25,
			int pm10, int so2, int no2, String publishTime) {
		this.cityName = cityName;
		this.source = source;
		this.level = level;
		this.aqi = aqi;
		this.pm25 = pm25;
		this.pm10 = pm10;
		this.so2 = so2;
		this.no2 = no2;
		this.publishTime = publishTime;
	}

	public String getCityName() {
		return cityName;
	}

	public String getSource() {
		return source;
	}

	public String getLevel() {
		return level;
	}

	public int getAqi() {
		return aqi;
	}

	public int getPm25() {
		return pm25;
	}

	public int getPm10() {
		return pm10;
	}

	public int getSo2() {
		return so2;
	}

	public int getNo2() {
		return no2;
	}

	public String getPublishTime() {
		return publishTime;
	}
}
