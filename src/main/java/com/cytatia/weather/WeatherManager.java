/*
 * Keeps the saved cities in a small SQLite table and caches their weather in memory. Fetches run
 * one at a time on a single daemon worker thread, which writes the cache and the table and then
 * calls every listener on that same thread. getWeather answers from the cache and starts a fetch
 * at most once an hour per city, and requestWeather skips a city whose fetch is still pending.
 * getInstance builds the single instance lazily.
 */
package com.cytatia.weather;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cytatia.d591.weather.model.CityEntry;
import com.draroren.weather.WeatherError;
import com.draroren.weather.WeatherRepository;
import com.draroren.weather.model.CityWeather;

/**
 * The saved cities (SQLite table city: city, isgps, has_data, update_time, in the order added)
 * and their weather: fetched from WeatherRepository on a worker thread, kept in memory, and
 * reported to the listeners.
 */
public class WeatherManager {

	static WeatherManager instance;

	private final Context context;
	private final SQLiteOpenHelper store;
	/**
	 * A single thread keeps fetches in submission order; as a daemon it does not keep the process
	 * alive.
	 */
	final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task, "weather");
			thread.setDaemon(true);
			return thread;
		}
	});
	/**
	 * Copy-on-write lets listeners be added or removed while the worker iterates over them.
	 */
	private final List<WeatherListener> listeners = new CopyOnWriteArrayList<WeatherListener>();
	private final Map<String, CityWeather> weathers = new ConcurrentHashMap<String, CityWeather>();
	/**
	 * Holds the time in milliseconds of the last request per city, and it is set even when that
	 * request fails.
	 */
	private final Map<String, Long> requested = new ConcurrentHashMap<String, Long>();
	/**
	 * Holds a city only from queuing until its fetch has finished.
	 */
	private final Map<String, Boolean> refreshing = new ConcurrentHashMap<String, Boolean>();

	private WeatherManager(Context context) {
		this.context = context;
		// Version 1 with no upgrade steps; the table is created on the first database access.
		store = new SQLiteOpenHelper(context, "weather.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE city (city TEXT, isgps INTEGER, has_data INTEGER, update_time INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static void init(Context context) {
		getInstance(context);
	}

	public static synchronized WeatherManager getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the singleton holds no activity.
			instance = new WeatherManager(context.getApplicationContext());
		}
		return instance;
	}

	public void addListener(WeatherListener listener) {
		listeners.add(listener);
	}

	public void removeListener(WeatherListener listener) {
		listeners.remove(listener);
	}

	public Cursor queryCities(String[] projection) {
		// Ordering by rowid returns cities in the order they were added; the caller must close the
		// cursor.
		return store.getReadableDatabase().query("city", projection, null, null, null, null, "rowid");
	}

	/**
	 * A new list on each call.
	 */
	public List<CityEntry> getCities() {
		List<CityEntry> cities = new ArrayList<CityEntry>();
		Cursor cursor = queryCities(new String[] { "city", "isgps", "has_data", "update_time" });
		try {
			while (cursor.moveToNext()) {
				CityEntry entry = new CityEntry();
				entry.setCity(cursor.getString(0));
				entry.setGps(cursor.getInt(1) == 1);
				entry.setHasData(cursor.getInt(2) == 1);
				entry.setUpdateTime(cursor.getLong(3));
				cities.add(entry);
			}
		} finally {
			cursor.close();
		}
		return cities;
	}

	public boolean hasCity(String city) {
		Cursor cursor = store.getReadableDatabase().query("city", new String[] { "city" }, "city = ?",
				new String[] { city }, null, null, null);
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Adds the city unless it is saved already (then false). A GPS city takes the GPS mark from
	 * the others either way.
	 */
	public synchronized boolean addCity(String city, boolean isGps) {
		// The method is synchronized, so two concurrent adds cannot both pass hasCity and insert
		// the same city twice.
		SQLiteDatabase db = store.getWritableDatabase();
		// Example: with cities A (GPS) and B, addCity(B, true) clears A's mark, sets B's and
		// returns false, while addCity(C, false) inserts C with has_data 0 and update_time 0.
		if (isGps) {
			ContentValues mark = new ContentValues();
			mark.put("isgps", 0);
			db.update("city", mark, null, null);
		}
		if (hasCity(city)) {
			if (isGps) {
				ContentValues mark = new ContentValues();
				mark.put("isgps", 1);
				db.update("city", mark, "city = ?", new String[] { city });
			}
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("city", city);
		values.put("isgps", isGps ? 1 : 0);
		values.put("has_data", 0);
		values.put("update_time", 0);
		db.insert("city", null, values);
		return true;
	}

	public void deleteCity(String city) {
		store.getWritableDatabase().delete("city", "city = ?", new String[] { city });
		// The cached weather is dropped together with the row.
		weathers.remove(city);
	}

	/**
	 * The GPS city, else the first city, else null.
	 */
	public String getCurrentCityName() {
		String first = null;
		// Rows come in insertion order, so with no GPS city the oldest city wins; the scan stops
		// at the first GPS entry.
		for (CityEntry entry : getCities()) {
			if (entry.isGps()) {
				return entry.getName();
			}
			if (first == null) {
				first = entry.getName();
			}
		}
		return first;
	}

	/**
	 * The city's last weather (null if none yet). A city not asked for in the last hour is asked
	 * for now.
	 */
	public CityWeather getWeather(String city) {
		if (city == null) {
			return null;
		}
		Long last = requested.get(city);
		// One hour is 3,600,000 ms: a city last requested at 10:00 is fetched again by the first
		// call after 11:00.
		if (last == null || System.currentTimeMillis() - last > 60 * 60 * 1000) {
			requestWeather(city, context);
		}
		// Returns the cached value at once; a fetch started here reports to the listeners later.
		return weathers.get(city);
	}

	public boolean isRefreshing(String city) {
		return city != null && refreshing.containsKey(city);
	}

	/**
	 * Fetches the city's weather on the worker thread; the listeners get the result. A city whose
	 * request is still running is not asked for again: that result answers both.
	 */
	public void requestWeather(final String city, Context context) {
		if (city == null || refreshing.containsKey(city)) {
			return;
		}
		// Both marks are set before the task is queued, so a call made while the task waits in the
		// queue is skipped too.
		requested.put(city, System.currentTimeMillis());
		refreshing.put(city, Boolean.TRUE);
		worker.execute(new Runnable() {
			@Override
			public void run() {
				CityWeather weather;
				// A null result without an exception counts as a data error, and an IOException
				// counts as a network error.
				WeatherError error = WeatherError.DATA_ERROR;
				try {
					weather = WeatherRepository.getInstance(WeatherManager.this.context).fetchWeather(city);
				} catch (IOException e) {
					weather = null;
					error = WeatherError.NETWORK_ERROR;
				}
				if (weather != null) {
					weathers.put(city, weather);
					ContentValues values = new ContentValues();
					values.put("has_data", 1);
					values.put("update_time", Long.parseLong(weather.getUpdateTime().getTime()));
					store.getWritableDatabase().update("city", values, "city = ?", new String[] { city });
				}
				// Cleared before the listeners run, so a listener may start a new fetch for the
				// same city.
				refreshing.remove(city);
				for (WeatherListener listener : listeners) {
					if (weather != null) {
						listener.onWeatherSuccess(city, weather);
					} else {
						listener.onWeatherError(city, error);
					}
				}
			}
		});
	}
}
