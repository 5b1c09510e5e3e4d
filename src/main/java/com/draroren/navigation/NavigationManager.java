/*
 * Process-wide holder, replaced on each init, for the map SDK's location client, geocoder and
 * offline-map city list, plus a local SQLite history. The location and geocode clients are built
 * on first request and share one SdkListener, which is constructed with this manager. release
 * drops both clients. The offline city data is read once, on the first call of any city getter,
 * into lists kept for the life of the instance. getInstance returns null until init has run.
 */
package com.draroren.navigation;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.draroren.navigation.model.Place;
import com.draroren.navigation.model.DownloadTask;
import com.draroren.navigation.model.SuggestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Location, reverse geocoding, the destination and search histories and the offline-map city
 * lists of the navigation screens. init runs once when the suite starts.
 */
public class NavigationManager {
	private static NavigationManager instance;

	private final Application application;
	private final HistoryDatabase database;
	/**
	 * One object serves as both the location callback and the geocode callback.
	 */
	private final SdkListener sdkListener = new SdkListener(this);
	private LocationClient locationClient;
	/**
	 * Records which mode locationClient was built for, so a request in the other mode rebuilds it.
	 */
	private boolean continuous;
	private GeoCoder geoCoder;
	private boolean enabled;
	LocationListener locationListener;
	GeoCodeListener geoCodeListener;

	private List<DownloadTask> cityGroups;
	private List<List<DownloadTask>> cityChildren;
	private List<DownloadTask> downloadedList;
	private List<String> groupCities;
	private ArrayList<ArrayList<String>> childCities;

	private NavigationManager(Application application) {
		this.application = application;
		database = new HistoryDatabase(application);
	}

	public static void init(Application application) {
		// The SDK is initialised first. Any old instance releases its clients before being
		// replaced, so calling init again leaves no client running; the new instance reloads the
		// city lists on first use.
		SDKInitializer.initialize(application);
		if (instance != null) {
			instance.release();
		}
		instance = new NavigationManager(application);
	}

	public static NavigationManager getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Stops and drops the location and geocode clients; the next request builds them again.
	 */
	public void release() {
		stopLocation();
		// stopLocation keeps the client object, so it is nulled here to force a rebuild on the
		// next request.
		locationClient = null;
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
	}

	public void setLocationListener(LocationListener listener) {
		locationListener = listener;
	}

	public void setGeoCodeListener(GeoCodeListener listener) {
		geoCodeListener = listener;
	}

	/**
	 * One fix, or one every few seconds while continuous, to the LocationListener.
	 */
	public void requestLocation(boolean continuous) {
		// Changing between one fix and continuous fixes rebuilds the client, because the scan span
		// is set only when the client is made. release also drops the geocoder, which
		// reverseGeoCode builds again.
		if (locationClient != null && this.continuous != continuous) {
			release();
		}
		if (locationClient == null) {
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setAddrType("all");
			// 5000 ms between fixes while continuous, 0 otherwise.
			option.setScanSpan(continuous ? 5000 : 0);
			locationClient = new LocationClient(application, option);
			locationClient.registerLocationListener(sdkListener);
			this.continuous = continuous;
		}
		// start and requestLocation run on every call, even when the client is already running.
		locationClient.start();
		locationClient.requestLocation();
	}

	public void stopLocation() {
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	public void reverseGeoCode(LatLng point) {
		// Built on first use and kept until release.
		if (geoCoder == null) {
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(sdkListener);
		}
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}

	/**
	 * Keeps the located city as the current one, without the 市 that city names end in.
	 */
	public void saveCurrentCity(Context context, String city, double latitude, double longitude) {
		// Example: 北京市 is stored as 北京. A name without the suffix, or null, is passed on
		// unchanged.
		if (city != null && city.endsWith("市")) {
			city = city.substring(0, city.length() - 1);
		}
		// Coordinates are stored as strings, and apply writes them to disk in the background.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("curr_city_name", city)
				.putString("curr_city_latitude", String.valueOf(latitude))
				.putString("curr_city_longitude", String.valueOf(longitude))
				.apply();
	}

	/**
	 * The destination history, newest first.
	 */
	public List<Place> getHistory() {
		List<Place> places = new ArrayList<>();
		// try-with-resources closes the cursor. rowid breaks ties between rows with the same time,
		// newer insert first.
		try (Cursor c = database.getReadableDatabase().rawQuery(
				"SELECT name, address, latitude, longitude, time FROM history ORDER BY time DESC, rowid DESC",
				null)) {
			while (c.moveToNext()) {
				Place place = new Place(c.getString(0));
				place.setAddress(c.getString(1));
				place.setLatitude(c.getString(2));
				place.setLongitude(c.getString(3));
				place.setTime(c.getLong(4));
				places.add(place);
			}
		}
		return places;
	}

	/**
	 * Puts a destination at the top of the history; an earlier visit of the same place goes.
	 */
	public void addHistory(Place place) {
		SQLiteDatabase db = database.getWritableDatabase();
		// A place counts as the same when name, latitude and longitude all match; the address is
		// not compared.
		db.delete("history", "name = ? AND latitude = ? AND longitude = ?",
				new String[]{place.getName(), place.getLatitude(), place.getLongitude()});
		ContentValues values = new ContentValues();
		values.put("name", place.getName());
		values.put("address", place.getAddress());
		values.put("latitude", place.getLatitude());
		values.put("longitude", place.getLongitude());
		// This time sets the order in getHistory.
		values.put("time", System.currentTimeMillis());
		db.insert("history", null, values);
	}

	public void clearHistory() {
		database.getWritableDatabase().delete("history", null, null);
	}

	/**
	 * The search keywords, newest first.
	 */
	public List<SuggestItem> getSearchHistory() {
		List<SuggestItem> keywords = new ArrayList<>();
		try (Cursor c = database.getReadableDatabase().rawQuery(
				"SELECT keyword FROM search ORDER BY ord DESC, rowid DESC", null)) {
			while (c.moveToNext()) {
				keywords.add(new SuggestItem(c.getString(0)));
			}
		}
		return keywords;
	}

	public int getSearchHistoryCount() {
		try (Cursor c = database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM search", null)) {
			// COUNT returns one row; the 0 covers a cursor with no row.
			return c.moveToFirst() ? c.getInt(0) : 0;
		}
	}

	/**
	 * Saves a keyword with its order; a keyword saved before takes the new order.
	 */
	public void saveSearchHistory(String keyword, int order) {
		ContentValues values = new ContentValues();
		values.put("keyword", keyword);
		values.put("ord", order);
		// keyword is the primary key, so REPLACE deletes the old row and inserts a new one with a
		// new rowid. Example: saving 'a' with 3 and then with 7 leaves a single row 'a' with ord
		// 7.
		database.getWritableDatabase().insertWithOnConflict("search", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void clearSearchHistory() {
		database.getWritableDatabase().delete("search", null, null);
	}

	/**
	 * The offline-map groups (provinces, and cities without a province). The list is shared and
	 * changed by its users.
	 */
	public List<DownloadTask> getCityGroups() {
		loadCities();
		return cityGroups;
	}

	/**
	 * The cities of each group, in the order of the groups; shared like the groups.
	 */
	public List<List<DownloadTask>> getCityChildren() {
		loadCities();
		return cityChildren;
	}

	/**
	 * The cities whose offline map is complete; shared with the download service.
	 */
	public List<DownloadTask> getDownloadedList() {
		loadCities();
		return downloadedList;
	}

	/**
	 * The group names of the city picker, from the same offline-map list.
	 */
	public List<String> getGroupCities() {
		loadCities();
		return groupCities;
	}

	public ArrayList<ArrayList<String>> getChildCities() {
		loadCities();
		return childCities;
	}

	/**
	 * The cities (groups without children and all children) whose name holds the text.
	 */
	public ArrayList<String> filterCities(String text) {
		loadCities();
		ArrayList<String> found = new ArrayList<>();
		for (int i = 0; i < groupCities.size(); i++) {
			// A group with children contributes only its children. A group without children stands
			// for itself through a one-element subList. text must not be null.
			List<String> names = childCities.get(i).isEmpty() ? groupCities.subList(i, i + 1) : childCities.get(i);
			for (String name : names) {
				if (name.contains(text)) {
					found.add(name);
				}
			}
		}
		return found;
	}

	/**
	 * Synchronized and guarded by cityGroups, so the lists are built once per instance. The five
	 * lists share positions: group i, its name, its child tasks and its child names all sit at
	 * index i.
	 */
	private synchronized void loadCities() {
		if (cityGroups != null) {
			return;
		}
		cityGroups = new ArrayList<>();
		cityChildren = new ArrayList<>();
		downloadedList = new ArrayList<>();
		groupCities = new ArrayList<>();
		childCities = new ArrayList<>();
		MKOfflineMap offlineMap = new MKOfflineMap();
		// No update listener is given; the map is only read here and destroyed at the end.
		offlineMap.init(null);
		List<DownloadTask> all = new ArrayList<>();
		ArrayList<MKOLSearchRecord> records = offlineMap.getOfflineCityList();
		// A null list from the SDK is treated as empty, which leaves every city list empty.
		for (MKOLSearchRecord record : records != null ? records : new ArrayList<MKOLSearchRecord>()) {
			cityGroups.add(task(record, all));
			groupCities.add(record.cityName);
			List<DownloadTask> children = new ArrayList<>();
			ArrayList<String> names = new ArrayList<>();
			if (record.childCities != null) {
				for (MKOLSearchRecord child : record.childCities) {
					children.add(task(child, all));
					names.add(child.cityName);
				}
			}
			cityChildren.add(children);
			childCities.add(names);
		}
		ArrayList<MKOLUpdateElement> states = offlineMap.getAllUpdateInfo();
		// Download states are matched to tasks by city id across groups and children. Every
		// matching task takes the status and ratio, and each finished match is added to
		// downloadedList.
		for (MKOLUpdateElement state : states != null ? states : new ArrayList<MKOLUpdateElement>()) {
			for (DownloadTask task : all) {
				if (task.getCityId() == state.cityID) {
					task.setStatus(state.status);
					task.setProgress(state.ratio);
					if (state.status == MKOLUpdateElement.FINISHED) {
						downloadedList.add(task);
					}
				}
			}
		}
		offlineMap.destroy();
	}

	/**
	 * Besides returning the task, appends it to all, the flat list that the state loop searches.
	 */
	private static DownloadTask task(MKOLSearchRecord record, List<DownloadTask> all) {
		DownloadTask task = new DownloadTask(record.cityName);
		task.setCityId(record.cityID);
		task.setSize(record.size);
		all.add(task);
		return task;
	}
}
