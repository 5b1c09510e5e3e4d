/*
 * A mutable record of a named place. The name comes from the constructor. Address and coordinates
 * start as empty strings, so a Place built from a name alone returns "" for them rather than null,
 * until a setter replaces them.
 */
package com.draroren.navigation.model;

/**
 * A named place: a destination of the history or a point of a route. Coordinates are Strings.
 */
public class Place {
	private String name;
	private String address = "";
	/**
	 * Kept as text that nothing here parses or checks, so any string is accepted.
	 */
	private String latitude = "";
	private String longitude = "";
	private long time;

	public Place(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * When the place was saved to the history, in milliseconds; 0 when it never was.
	 */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
