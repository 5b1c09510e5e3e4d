package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's sort order (see PoiSearch).
 */
public enum PoiSortType {
	distance_from_near_to_far
}
