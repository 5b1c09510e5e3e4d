/*
 * An immutable catalogue entry. WeatherRepository builds it from one line of the city list, or
 * from a fetched name with catalogue data added.
 */
package com.draroren.weather.model;

/**
 * A city of the weather catalogue: its name, its region (province) and the upper-case pinyin
 * initials of its name, which the search matches.
 */
public class CityInfo2 {

	private final String name;
	private final String region;
	private final String initials;

	public CityInfo2(String name, String region, String initials) {
		this.name = name;
		this.region = region;
		this.initials = initials;
	}

	public String getName() {
		return name;
	}

	/**
	 * The name the city manager stores.
	 */
	public String getCityName() {
		// Returns the same field as getName.
		return name;
	}

	public String getRegion() {
		return region;
	}

	public String getInitials() {
		return initials;
	}
}
