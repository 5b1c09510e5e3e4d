package com.baidu.mapapi.favorite;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu favorites store (part of the closed map SDK). Favorites are kept in
 * &lt;filesDir&gt;/baidu-favorites.csv, one "id,name,addr,lat,lng,uid" a line; add gives the new
 * record its id. Needs com.baidu.mapapi.SDKInitializer.initialize first.
 */
public class FavoriteManager {
	private static final FavoriteManager instance = new FavoriteManager();
	private final List<FavoritePoiInfo> favorites = new ArrayList<>();

	public static FavoriteManager getInstance() {
		return instance;
	}

	public void init() {
		favorites.clear();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file()),
				StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				String[] fields = line.split(",", -1);
				FavoritePoiInfo info = new FavoritePoiInfo().poiName(fields[1]).addr(fields[2])
						.pt(new LatLng(Double.parseDouble(fields[3]), Double.parseDouble(fields[4]))).uid(fields[5]);
				info.id = fields[0];
				favorites.add(info);
			}
		} catch (IOException e) {
			// no favorites yet
		}
	}

	public void destroy() {
		favorites.clear();
	}

	public List<FavoritePoiInfo> getAllFavPois() {
		return favorites.isEmpty() ? null : new ArrayList<>(favorites);
	}

	public int add(FavoritePoiInfo info) {
		long id = System.currentTimeMillis();
		for (FavoritePoiInfo favorite : favorites) {
			id = Math.max(id, Long.parseLong(favorite.id) + 1);
		}
		info.id = String.valueOf(id);
		favorites.add(info);
		return save() ? 1 : 0;
	}

	public boolean deleteFavPoi(String id) {
		for (FavoritePoiInfo favorite : favorites) {
			if (favorite.id.equals(id)) {
				favorites.remove(favorite);
				return save();
			}
		}
		return false;
	}

	private boolean save() {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file()), StandardCharsets.UTF_8)) {
			for (FavoritePoiInfo f : favorites) {
				out.write(f.id + "," + clean(f.poiName) + "," + clean(f.addr) + "," + f.pt.latitude + ","
						+ f.pt.longitude + "," + clean(f.uid) + "\n");
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static String clean(String text) {
		// Commas become full-width commas and line breaks become spaces in the saved file, so a
		// name or address read back can differ from the one added, unlike Baidu's store.
		return text == null ? "" : text.replace(',', '，').replace('\n', ' ');
	}

	private static File file() {
		return new File(SDKInitializer.context().getFilesDir(), "baidu-favorites.csv");
	}
}
