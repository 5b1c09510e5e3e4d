package com.baidu.mapapi.search.share;

/**
 * Stand-in for the Baidu share-link listener (see ShareUrlSearch).
 */
public interface OnGetShareUrlResultListener {
	void onGetPoiDetailShareUrlResult(ShareUrlResult result);

	void onGetLocationShareUrlResult(ShareUrlResult result);
}
