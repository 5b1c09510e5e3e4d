/*
 * Turns a city into a runnable that fetches its readings over HTTP and reports them through
 * AqiCallback. run builds the URL from the server property, city name and token, reads the whole
 * body with get, and lets JSONTokener decide the shape. An array becomes one AqiReport stamped
 * with the current time; an object is read for its error field. A success returns early, and every
 * other path ends in exactly one onRequestFailed call.
 */
package com.draroren.aqi.query;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.draroren.aqi.entity.AirQualityInfo;
import com.draroren.aqi.entity.AqiReport;
import com.draroren.aqi.entity.CityInfo;

/**
 * Builds the requests that ask the AQI server for a city's readings: GET
 * &lt;server&gt;aqi?city=&amp;token= answers a JSON array of readings, or {"error":"&lt;code&gt;"}.
 */
public class AqiRequestFactory {

	/**
	 * Java system property with the server's base URL (ending in '/').
	 */
	public static final String SERVER_PROPERTY = "com.draroren.aqi.server";

	public static final String DEFAULT_SERVER = "http://127.0.0.1:8086/";

	/**
	 * Public and mutable, and read inside get when a request runs, so a change also affects
	 * requests created earlier that have not run yet.
	 */
	public static String token = "d591-aqi";

	public static Runnable create(final CityInfo city, final AqiCallback callback,
			final int requestId) {
		return new Runnable() {
			@Override
			public void run() {
				// A null city or null name is sent as an empty city parameter instead of failing,
				// and a resulting report carries the empty name.
				String name = city == null || city.getCityName() == null ? "" : city.getCityName();
				AirQualityResultCode code;
				try {
					Object answer = new JSONTokener(get(name)).nextValue();
					if (answer instanceof JSONArray) {
						callback.onRecordReceived(city, new AqiReport(name,
								String.valueOf(System.currentTimeMillis()), parse((JSONArray) answer)));
						return;
					}
					// A non-array answer must be an object; a bare string or number fails the cast
					// and becomes NETWORK_ERROR. A missing error field gives empty text, which
					// codeOf also maps to NETWORK_ERROR.
					code = codeOf(((JSONObject) answer).optString("error"));
				} catch (IOException | JSONException | ClassCastException e) {
					code = AirQualityResultCode.NETWORK_ERROR;
				}
				callback.onRequestFailed(city, code, requestId);
			}
		};
	}

	private static String get(String cityName) throws IOException {
		URL url = new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + "aqi?city="
				+ URLEncoder.encode(cityName, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// For status 400 and above the error stream is read, so the server's error object is
			// still parsed. A null stream leaves the body empty, JSONTokener then throws, and the
			// result is NETWORK_ERROR.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static List<AirQualityInfo> parse(JSONArray rows) throws JSONException {
		List<AirQualityInfo> infos = new ArrayList<AirQualityInfo>();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			// cityName, source and level default to empty text when absent. The numbers and
			// publishTime are required: a missing or non-numeric one throws JSONException, and the
			// whole report fails as NETWORK_ERROR.
			infos.add(new AirQualityInfo(row.optString("cityName"), row.optString("source"),
					row.optString("level"), row.getInt("aqi"), row.getInt("pm25"),
					row.getInt("pm10"), row.getInt("so2"), row.getInt("no2"),
					row.getString("publishTime")));
		}
		return infos;
	}

	private static AirQualityResultCode codeOf(String error) {
		try {
			// Any text that is not exactly a constant name, for example a lower-case "city_error",
			// falls back to NETWORK_ERROR.
			return AirQualityResultCode.valueOf(error);
		} catch (IllegalArgumentException e) {
			return AirQualityResultCode.NETWORK_ERROR;
		}
	}
}
