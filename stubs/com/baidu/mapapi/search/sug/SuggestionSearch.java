package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu suggestion search (a server that no registry serves), over the
 * stand-in's pois.csv (see com.baidu.mapapi.SDKInitializer): up to 10 places of the city whose
 * name holds the keyword, each with its name as key. None gives RESULT_NOT_FOUND and no list.
 * Results come on the main looper.
 */
public class SuggestionSearch {
	private OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		final SuggestionResult result = new SuggestionResult();
		result.suggestions = new ArrayList<>();
		for (String[] poi : SDKInitializer.pois()) {
			if (result.suggestions.size() < 10 && option.keyword != null
					&& poi[SDKInitializer.NAME].contains(option.keyword)
					&& SDKInitializer.sameCity(poi[SDKInitializer.CITY], option.city)) {
				SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
				info.key = poi[SDKInitializer.NAME];
				info.district = poi[SDKInitializer.DISTRICT];
				result.suggestions.add(info);
			}
		}
		if (result.suggestions.isEmpty()) {
			result.suggestions = null;
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		SDKInitializer.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
