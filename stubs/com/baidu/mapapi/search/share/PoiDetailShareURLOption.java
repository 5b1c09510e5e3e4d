package com.baidu.mapapi.search.share;

/**
 * Stand-in for the Baidu share-link request (see ShareUrlSearch).
 */
public class PoiDetailShareURLOption {
	String uid;

	public PoiDetailShareURLOption poiUid(String uid) {
		this.uid = uid;
		return this;
	}
}
