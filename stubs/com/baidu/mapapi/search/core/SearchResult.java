package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's result base (see com.baidu.mapapi.SDKInitializer).
 */
public class SearchResult {
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
