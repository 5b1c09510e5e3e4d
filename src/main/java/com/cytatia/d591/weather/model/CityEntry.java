/*
 * Plain record of one saved weather city: its name, the GPS flag, and markers for data and update
 * time. Identity rests on the name alone, so two entries for the same city with different flags
 * count as one.
 */
package com.cytatia.d591.weather.model;

/**
 * A saved city of the weather screens. Equal by city name: it keys the pages' view map and is
 * found again with indexOf after the list is rebuilt.
 */
public class CityEntry {

	private String city;
	public boolean gps;
	private boolean hasData;
	private long updateTime;

	public CityEntry() {
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getName() {
		return city;
	}

	public boolean isGps() {
		return gps;
	}

	public void setGps(boolean gps) {
		this.gps = gps;
	}

	/**
	 * Whether the city carries the GPS mark.
	 */
	public boolean isLocated() {
		return gps;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public boolean equals(Object o) {
		// String.valueOf turns a null city into "null", so two unnamed entries are equal instead
		// of throwing; hashCode uses the same conversion to stay consistent with this.
		return o instanceof CityEntry && String.valueOf(city).equals(String.valueOf(((CityEntry) o).city));
	}

	@Override
	public int hashCode() {
		return String.valueOf(city).hashCode();
	}

	@Override
	public String toString() {
		return city;
	}
}
