package com.baidu.mapapi.search.share;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu share-link result (see ShareUrlSearch).
 */
public class ShareUrlResult extends SearchResult {
	String url;

	public String getUrl() {
		return url;
	}
}
