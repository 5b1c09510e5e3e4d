package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's place record (see com.baidu.mapapi.SDKInitializer).
 */
public class PoiInfo {
	public String uid;
	public String name;
	public String address;
	public String phoneNum;
	public LatLng location;
}
