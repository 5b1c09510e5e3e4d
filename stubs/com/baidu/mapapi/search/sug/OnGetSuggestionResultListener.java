package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the Baidu suggestion listener (see SuggestionSearch).
 */
public interface OnGetSuggestionResultListener {
	void onGetSuggestionResult(SuggestionResult result);
}
