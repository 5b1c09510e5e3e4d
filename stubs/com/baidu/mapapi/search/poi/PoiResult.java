package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's page of places (see PoiSearch).
 */
public class PoiResult extends SearchResult {
	List<PoiInfo> pois;
	int currentPage, totalPages;

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	public int getCurrentPageNum() {
		return currentPage;
	}

	public int getTotalPageNum() {
		return totalPages;
	}
}
