/*
 * Stand-in for the Baidu location SDK's BDLocation (the SDK is a device service that no registry
 * serves): one location fix, with only the members this project's weather code calls.
 */
package com.baidu.location;

public class BDLocation {

	private final String district;
	private final double longitude;
	private final double latitude;

	public BDLocation(String district, double longitude, double latitude) {
		this.district = district;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	/**
	 * The district of the fix, e.g. "海淀区"; null when unknown.
	 */
	public String getDistrict() {
		return district;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
