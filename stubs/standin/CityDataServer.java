/*
 * Stand-in for the outside AQI and weather web services (the real ones cannot be reached from
 * here). A small HTTP server on the JDK's HttpServer that answers from a JSON data file (see
 * stubs/city-data.json):
 *   {"aqi": {"token": "<accepted token>", "cities": {"<city>": [<reading>, ...], ...}},
 *    "weather": {"<city>": {"current": {temperature, releaseTime},
 *                           "days": [{dayCode, nightCode, lowTemp, highTemp}, ...]}, ...}}
 * where a reading is {source, level, aqi, pm25, pm10, so2, no2, publishTime} and the city-wide
 * reading has "source": null.
 *
 * GET /aqi?city=<name>&token=<token> answers the city's readings as a JSON array (each with
 * cityName), or {"error": PARA_ERROR | TOKEN_ERROR | COUNT_ERROR | CITY_ERROR}: no city, wrong
 * token, more than the hourly limit of requests for the token, no readings for the city.
 * GET /weather?city=<name> answers the city's weather, or {"error": "CITY_ERROR"} for a city
 * without weather.
 *
 * Start: java -cp <classes and org.json> standin.CityDataServer <data file> <port> [hourly limit]
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CityDataServer {

	private final JSONObject data;
	private final int hourlyLimit;
	private final Map<String, Integer> counts = new HashMap<String, Integer>();
	private long hour = -1;

	CityDataServer(JSONObject data, int hourlyLimit) {
		this.data = data;
		this.hourlyLimit = hourlyLimit;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(args[0], Integer.parseInt(args[1]),
				args.length > 2 ? Integer.parseInt(args[2]) : 1000);
		System.out.println("serving " + args[0] + " on http://127.0.0.1:"
				+ server.getAddress().getPort() + "/");
	}

	/**
	 * Starts serving the data file on 127.0.0.1 (port 0: a free one); stop() the result.
	 */
	public static HttpServer start(String dataFile, int port, int hourlyLimit)
			throws IOException, JSONException {
		String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
		final CityDataServer dataServer = new CityDataServer(new JSONObject(text), hourlyLimit);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/aqi", exchange -> {
			Map<String, String> query = query(exchange);
			answer(exchange, dataServer.aqi(query.get("city"), query.get("token")));
		});
		server.createContext("/weather", exchange -> {
			answer(exchange, dataServer.weather(query(exchange).get("city")));
		});
		server.start();
		return server;
	}

	synchronized String aqi(String city, String token) {
		JSONObject aqi = data.optJSONObject("aqi");
		if (city == null || city.isEmpty()) {
			return error("PARA_ERROR");
		}
		if (token == null || !token.equals(aqi.optString("token"))) {
			return error("TOKEN_ERROR");
		}
		long now = System.currentTimeMillis() / 3600000;
		if (now != hour) {
			hour = now;
			counts.clear();
		}
		int count = counts.containsKey(token) ? counts.get(token) + 1 : 1;
		counts.put(token, count);
		if (count > hourlyLimit) {
			return error("COUNT_ERROR");
		}
		JSONArray readings = aqi.optJSONObject("cities").optJSONArray(city);
		if (readings == null || readings.length() == 0) {
			return error("CITY_ERROR");
		}
		try {
			JSONArray rows = new JSONArray();
			for (int i = 0; i < readings.length(); i++) {
				rows.put(new JSONObject(readings.getJSONObject(i).toString()).put("cityName", city));
			}
			return rows.toString();
		} catch (JSONException e) {
			throw new IllegalStateException("bad data for " + city, e);
		}
	}

	synchronized String weather(String city) {
		JSONObject weather = data.optJSONObject("weather").optJSONObject(city == null ? "" : city);
		return weather == null ? error("CITY_ERROR") : weather.toString();
	}

	private static String error(String code) {
		return "{\"error\":\"" + code + "\"}";
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
