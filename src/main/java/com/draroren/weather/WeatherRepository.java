/*
 * Loads the weather city catalogue once, when the single instance is built, and keeps it in
 * memory. findCity and searchCities scan it in file order. fetchWeather sends a GET to the server
 * and parses the JSON into a CityWeather, filling region and initials from the catalogue. Network
 * failures leave as IOException. Error or malformed answers become null.
 */
package com.draroren.weather;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.cytatia.d591.dalink.R;
import com.draroren.weather.model.CityInfo2;
import com.draroren.weather.model.CityWeather;
import com.draroren.weather.model.CurrentWeather;
import com.draroren.weather.model.DayForecast;
import com.draroren.weather.model.Forecast;
import com.draroren.weather.model.UpdateTime;

/**
 * The weather city catalogue (the shipped list res/raw/weather_cities, lines
 * "name,region,INITIALS") and the client of the weather server: GET &lt;server&gt;weather?city=
 * answers {current:{temperature, releaseTime}, days:[{dayCode, nightCode, lowTemp, highTemp}, ...]}
 * or {"error":"..."}.
 */
public class WeatherRepository {

	/**
	 * Java system property with the server's base URL (ending in '/').
	 */
	public static final String SERVER_PROPERTY = "com.draroren.weather.server";

	/**
	 * Used when the system property is unset.
	 */
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8086/";

	/**
	 * Built by the first getInstance call; the Contexts of later calls are ignored.
	 */
	private static WeatherRepository instance;

	/**
	 * Kept in file order, so for a duplicated name the earlier line is the one findCity returns.
	 */
	private final List<CityInfo2> cities = new ArrayList<CityInfo2>();

	private WeatherRepository(Context context) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.weather_cities), "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				// trim drops edge whitespace such as a trailing "\r". split drops trailing empty
				// fields, so "name,region," yields 2 fields and is skipped, like blank lines.
				String[] fields = line.trim().split(",");
				if (fields.length == 3) {
					cities.add(new CityInfo2(fields[0], fields[1], fields[2]));
				}
			}
		} catch (IOException e) {
			// If this throws, instance stays null, so the next getInstance call tries the load
			// again.
			throw new IllegalStateException("city list unreadable", e);
		}
	}

	/**
	 * synchronized so that concurrent first calls build only one instance.
	 */
	public static synchronized WeatherRepository getInstance(Context context) {
		if (instance == null) {
			instance = new WeatherRepository(context);
		}
		return instance;
	}

	/**
	 * The catalogue city of that name, or of that name less a trailing 县, 区 or 市; else null.
	 */
	public CityInfo2 findCity(String name) {
		if (name == null) {
			return null;
		}
		// The regex needs at least one character before the suffix, so "海淀区" becomes "海淀" while
		// "市" alone stays as it is.
		String shortName = name.matches(".+[县区市]") ? name.substring(0, name.length() - 1) : name;
		for (CityInfo2 city : cities) {
			if (city.getName().equals(name) || city.getName().equals(shortName)) {
				return city;
			}
		}
		return null;
	}

	/**
	 * Cities whose initials start with the (upper-case) query, or whose name contains it.
	 */
	public List<CityInfo2> searchCities(String query) {
		List<CityInfo2> found = new ArrayList<CityInfo2>();
		for (CityInfo2 city : cities) {
			// Case-sensitive, so lower-case letters miss the initials. An empty query matches
			// every city, because startsWith("") is true.
			if (city.getInitials().startsWith(query) || city.getName().contains(query)) {
				found.add(city);
			}
		}
		return found;
	}

	/**
	 * Asks the server for the city's weather; null when it answers an error or unusable data.
	 */
	public CityWeather fetchWeather(String city) throws IOException {
		// An IOException here propagates, while parse problems below return null, so callers can
		// tell the two failure kinds apart.
		String answer = get(city);
		try {
			JSONObject json = new JSONObject(answer);
			if (json.has("error")) {
				return null;
			}
			JSONObject current = json.getJSONObject("current");
			JSONArray rows = json.getJSONArray("days");
			List<DayForecast> days = new ArrayList<DayForecast>();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				// A missing key makes getString throw JSONException, which turns the whole answer
				// into null.
				days.add(new DayForecast(row.getString("dayCode"), row.getString("nightCode"),
						row.getString("lowTemp"), row.getString("highTemp")));
			}
			// An answer with fewer than three days, e.g. two, counts as unusable.
			if (days.size() < 3) {
				return null;
			}
			// The requested name is kept as given. The catalogue supplies only region and
			// initials, or "" for both when the city is unknown.
			CityInfo2 known = findCity(city);
			return new CityWeather(new CityInfo2(city, known == null ? "" : known.getRegion(),
					known == null ? "" : known.getInitials()),
					new CurrentWeather(current.getString("temperature"), current.getString("releaseTime")),
					new Forecast(days), new UpdateTime(String.valueOf(System.currentTimeMillis())));
		} catch (JSONException e) {
			return null;
		}
	}

	private static String get(String city) throws IOException {
		// The property is read on every request, so changing it affects the next call.
		URL url = new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + "weather?city="
				+ URLEncoder.encode(city, "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// A timeout surfaces as an IOException (SocketTimeoutException) from fetchWeather.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// For status 400 and above, the error body is read, so a {"error":...} reply still
			// reaches the parser. A null stream yields "", which new JSONObject rejects, so
			// fetchWeather returns null.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// Runs even when reading throws.
			connection.disconnect();
		}
	}
}
