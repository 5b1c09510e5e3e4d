package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (see LocationClient). A scan span under 1000 ms
 * means one fix per request.
 */
public class LocationClientOption {
	boolean openGps;
	String addrType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
