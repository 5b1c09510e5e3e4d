/*
 * Stand-in for the Baidu location SDK's LocationClientOption: the request options. The stand-in
 * client reports one fix per request whatever they say.
 */
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
