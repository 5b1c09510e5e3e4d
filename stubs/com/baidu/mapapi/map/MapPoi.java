package com.baidu.mapapi.map;

/**
 * Stand-in for a labelled place of the Baidu base map (see BaiduMap.OnMapClickListener); the
 * stand-in's plain map has none to tap.
 */
public class MapPoi {
}
