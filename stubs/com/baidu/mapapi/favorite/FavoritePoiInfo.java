package com.baidu.mapapi.favorite;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu favorites record (see FavoriteManager).
 */
public class FavoritePoiInfo {
	String id, poiName, addr, uid;
	LatLng pt;

	public FavoritePoiInfo poiName(String poiName) {
		this.poiName = poiName;
		return this;
	}

	public FavoritePoiInfo addr(String addr) {
		this.addr = addr;
		return this;
	}

	public FavoritePoiInfo pt(LatLng pt) {
		this.pt = pt;
		return this;
	}

	public FavoritePoiInfo uid(String uid) {
		this.uid = uid;
		return this;
	}

	public String getID() {
		return id;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getAddr() {
		return addr;
	}

	public LatLng getPt() {
		return pt;
	}

	public String getUid() {
		return uid;
	}
}
