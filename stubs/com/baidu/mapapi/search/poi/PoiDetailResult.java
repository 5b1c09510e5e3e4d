package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's place detail (see PoiSearch); the stand-in sends none.
 */
public class PoiDetailResult extends SearchResult {
}
