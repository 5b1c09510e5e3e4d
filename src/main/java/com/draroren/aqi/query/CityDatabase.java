/*
 * Loads the covered city names once from the raw resource into a set and answers lookups by name.
 * getInstance builds the single instance on first use with the context it is given; contexts
 * passed on later calls are ignored.
 */
package com.draroren.aqi.query;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import android.content.Context;

import com.cytatia.ui.aqi.R;
import com.draroren.aqi.entity.CityInfo;

/**
 * The cities the AQI service covers, from the shipped list res/raw/aqi_cities (one name a line).
 */
public class CityDatabase {

	private static CityDatabase instance;

	private final Set<String> names = new HashSet<String>();

	/**
	 * Lines are trimmed and blank ones skipped, so duplicates and stray spaces collapse. A read
	 * failure is rethrown unchecked, so getInstance fails instead of yielding an empty list.
	 */
	private CityDatabase(Context context) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.aqi_cities), "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.trim().length() > 0) {
					names.add(line.trim());
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("city list unreadable", e);
		}
	}

	public static synchronized CityDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new CityDatabase(context);
		}
		return instance;
	}

	/**
	 * The covered city of that name (a trailing 市 is dropped), or null.
	 */
	public CityInfo findCity(String name) {
		// The suffix is dropped only when the full name is unknown, so a listed name that itself
		// ends in 市 still matches as given.
		if (name != null && !names.contains(name) && name.endsWith("市")) {
			name = name.substring(0, name.length() - 1);
		}
		if (name == null || !names.contains(name)) {
			return null;
		}
		CityInfo city = new CityInfo();
		city.setCityName(name);
		return city;
	}
}
