package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Baidu map SDK (a closed renderer, search server and device layer that no
 * registry serves). initialize(Context) keeps the application context; the other stand-in classes
 * work on the data files of one directory: &lt;filesDir&gt;/baidu-stub/, or the directory the system
 * property baidu.stub.dir names. Files are UTF-8, one record a line, fields split by commas:
 * pois.csv "uid,name,addr,city,district,lat,lng,phone,category" and cities.csv
 * "id,name,parentId,size" (parentId 0 for a top-level entry, size in bytes). A missing file is an
 * empty table. Results are delivered on the main looper.
 */
public class SDKInitializer {
	public static final int UID = 0, NAME = 1, ADDR = 2, CITY = 3, DISTRICT = 4, LAT = 5, LNG = 6,
			PHONE = 7, CATEGORY = 8;

	private static Context context;
	private static final Map<String, List<String[]>> tables = new HashMap<>();
	private static Handler handler;

	/**
	 * Only keeps the context and empties the cached tables. Baidu's initialize also starts its key
	 * check and reports the result by broadcast, which this stub never sends.
	 */
	public static void initialize(Context ctx) {
		context = ctx.getApplicationContext();
		synchronized (tables) {
			tables.clear();
		}
	}

	public static Context context() {
		return context;
	}

	public static File dir() {
		String dir = System.getProperty("baidu.stub.dir");
		return dir != null ? new File(dir) : new File(context.getFilesDir(), "baidu-stub");
	}

	/** The rows of one data file, read once after initialize. */
	public static List<String[]> table(String name) {
		synchronized (tables) {
			List<String[]> rows = tables.get(name);
			if (rows == null) {
				rows = new ArrayList<>();
				try (BufferedReader in = new BufferedReader(new InputStreamReader(
						new FileInputStream(new File(dir(), name)), StandardCharsets.UTF_8))) {
					for (String line; (line = in.readLine()) != null; ) {
						if (!line.trim().isEmpty()) {
							rows.add(line.split(",", -1));
						}
					}
				} catch (IOException e) {
					// no such file: an empty table
				}
				tables.put(name, rows);
			}
			return rows;
		}
	}

	public static List<String[]> pois() {
		return table("pois.csv");
	}

	public static LatLng position(String[] poi) {
		return new LatLng(Double.parseDouble(poi[LAT]), Double.parseDouble(poi[LNG]));
	}

	public static PoiInfo poiInfo(String[] poi) {
		PoiInfo info = new PoiInfo();
		info.uid = poi[UID];
		info.name = poi[NAME];
		info.address = poi[ADDR];
		info.phoneNum = poi[PHONE];
		info.location = position(poi);
		return info;
	}

	/** POIs within radius metres of a point (all of them for a negative radius), nearest first. */
	public static List<String[]> near(final LatLng point, double radius) {
		List<String[]> found = new ArrayList<>();
		for (String[] poi : pois()) {
			if (radius < 0 || DistanceUtil.getDistance(point, position(poi)) <= radius) {
				found.add(poi);
			}
		}
		Collections.sort(found, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				return Double.compare(DistanceUtil.getDistance(point, position(a)),
						DistanceUtil.getDistance(point, position(b)));
			}
		});
		return found;
	}

	/** City names match with or without the trailing 市. */
	public static boolean sameCity(String a, String b) {
		return a != null && b != null && trimCity(a).equals(trimCity(b));
	}

	private static String trimCity(String name) {
		return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	private static Handler handler() {
		if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	public static void post(Runnable task) {
		handler().post(task);
	}

	public static void postDelayed(Runnable task, long millis) {
		handler().postDelayed(task, millis);
	}

	public static void cancel(Runnable task) {
		handler().removeCallbacks(task);
	}
}
