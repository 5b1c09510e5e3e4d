/*
 * Looks up the text for a weather code string in a table indexed by the code.
 */
package com.cytatia.d591.weather.util;

/**
 * Weather code (as the weather server sends it) to its Chinese description.
 */
public class WeatherDescriptions {

	private static final String[] NAMES = { "晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹",
			"雨夹雪", "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪",
			"暴雪", "雾", "冻雨", "沙尘暴", "小到中雨", "中到大雨", "大到暴雨", "暴雨到大暴雨",
			"大暴雨到特大暴雨", "小到中雪", "中到大雪", "大到暴雪", "浮尘", "扬沙", "强沙尘暴" };

	/**
	 * The description of the code ("0" 晴 ... "31" 强沙尘暴, "53" 霾); an unknown code gives "".
	 */
	public static String describe(String code) {
		try {
			int value = Integer.parseInt(code);
			// 53 lies beyond the 32-entry table, so it is matched first; e.g. "7" gives 小雨, while
			// "40" or "abc" give the empty string.
			if (value == 53) {
				return "霾";
			}
			return value >= 0 && value < NAMES.length ? NAMES[value] : "";
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
