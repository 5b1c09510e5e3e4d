/*
 * Groups one city's readings with the time they arrived. The request factory builds it from a
 * fresh answer, and the database helper saves and rebuilds it.
 */
package com.draroren.aqi.entity;

import java.util.List;

/**
 * All readings of one city as received together; time is the receipt time in epoch
 * milliseconds, as text.
 */
public class AqiReport {

	private final String cityName;
	private final String time;
	private final List<AirQualityInfo> infos;

	public AqiReport(String cityName, String time, List<AirQualityInfo> infos) {
		this.cityName = cityName;
		this.time = time;
		// The list reference is kept as passed, so later changes by the caller show through.
		this.infos = infos;
	}

	public String getCityName() {
		return cityName;
	}

	public String getTime() {
		return time;
	}

	public List<AirQualityInfo> getInfos() {
		return infos;
	}
}
