/*
 * Resolves a weather code to a picture by setting the code as the level of a level-list resource.
 */
package com.cytatia.d591.weather.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cytatia.d591.dalink.R;

/**
 * Weather icons by weather code: the picture that the level-lists weather_day_icons and
 * weather_night_icons (levels are the codes) hold for the code.
 */
public class WeatherIcons {

	public static Drawable getDayIcon(int code, Context context) {
		return icon(R.drawable.weather_day_icons, code, context);
	}

	public static Drawable getNightIcon(int code, Context context) {
		return icon(R.drawable.weather_night_icons, code, context);
	}

	private static Drawable icon(int levels, int code, Context context) {
		// mutate keeps the level change from affecting other users of the same loaded drawable;
		// getCurrent then returns the single picture that the level selected.
		Drawable icon = context.getResources().getDrawable(levels, null).mutate();
		icon.setLevel(code);
		return icon.getCurrent();
	}
}
