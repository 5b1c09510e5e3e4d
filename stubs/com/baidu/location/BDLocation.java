/*
 * Has no getLocType result code, unlike Baidu's BDLocation, whose callers read that code to tell a
 * good location from a failed one.
 */
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (see LocationClient): the device's position, with
 * city, district and address taken from the nearest known place.
 */
public class BDLocation {
	double latitude, longitude;
	float radius;
	String city, district, addrStr;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
