package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu geocoder's forward result (see GeoCoder); the stand-in sends none.
 */
public class GeoCodeResult extends SearchResult {
}
