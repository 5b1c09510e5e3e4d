package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (see LocationClient). A scan span under 1000 ms
 * means one fix per request.
 */
public class LocationClientOption {
	int scanSpan;

	/** A fix is always the device's best one. */
	public void setOpenGps(boolean openGps) {
	}

	/** A fix always carries its city, district and address. */
	public void setAddrType(String addrType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
