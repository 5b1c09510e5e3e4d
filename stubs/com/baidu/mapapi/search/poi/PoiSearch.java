package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu place search (a server that no registry serves), over the stand-in's
 * pois.csv (see com.baidu.mapapi.SDKInitializer). A city search takes the places of that city
 * whose name, address or category holds the keyword; when only other cities hold it, the result is
 * AMBIGUOUS_KEYWORD. A nearby search takes the matches within the radius, nearest first. Pages
 * hold 10 places; no match gives RESULT_NOT_FOUND. Results come on the main looper.
 */
public class PoiSearch {
	private static final int PAGE = 10;
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<String[]> found = new ArrayList<>();
		boolean elsewhere = false;
		for (String[] poi : SDKInitializer.pois()) {
			if (matches(poi, option.keyword)) {
				if (SDKInitializer.sameCity(poi[SDKInitializer.CITY], option.city)) {
					found.add(poi);
				} else {
					elsewhere = true;
				}
			}
		}
		deliver(page(found, option.pageNum, elsewhere));
		return true;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		List<String[]> found = new ArrayList<>();
		for (String[] poi : SDKInitializer.near(option.location, option.radius)) {
			if (matches(poi, option.keyword)) {
				found.add(poi);
			}
		}
		deliver(page(found, option.pageNum, false));
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static boolean matches(String[] poi, String keyword) {
		return keyword != null && (poi[SDKInitializer.NAME].contains(keyword)
				|| poi[SDKInitializer.ADDR].contains(keyword) || poi[SDKInitializer.CATEGORY].contains(keyword));
	}

	private static PoiResult page(List<String[]> found, int pageNum, boolean elsewhere) {
		PoiResult result = new PoiResult();
		int from = pageNum * PAGE;
		if (found.isEmpty() || pageNum < 0 || from >= found.size()) {
			result.error = elsewhere ? SearchResult.ERRORNO.AMBIGUOUS_KEYWORD
					: SearchResult.ERRORNO.RESULT_NOT_FOUND;
			return result;
		}
		result.pois = new ArrayList<>();
		for (String[] poi : found.subList(from, Math.min(found.size(), from + PAGE))) {
			result.pois.add(SDKInitializer.poiInfo(poi));
		}
		result.currentPage = pageNum;
		result.totalPages = (found.size() + PAGE - 1) / PAGE;
		return result;
	}

	private void deliver(final PoiResult result) {
		SDKInitializer.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}
}
