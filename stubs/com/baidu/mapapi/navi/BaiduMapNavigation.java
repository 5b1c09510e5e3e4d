package com.baidu.mapapi.navi;

/**
 * Stand-in for the Baidu map app hand-off (part of the closed map SDK). The stand-in opens no web
 * navigation; the flag is only kept.
 */
public class BaiduMapNavigation {
	static boolean supportWebNavi = true;

	public static void setSupportWebNavi(boolean support) {
		supportWebNavi = support;
	}
}
