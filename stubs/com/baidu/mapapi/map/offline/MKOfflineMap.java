package com.baidu.mapapi.map.offline;

import com.baidu.mapapi.SDKInitializer;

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
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu offline-map store (a server and device storage that no registry serves).
 * The cities come from the stand-in's cities.csv (see com.baidu.mapapi.SDKInitializer). A started
 * download raises its ratio by 10 every 200 ms on the main looper, telling each live listener
 * (TYPE_DOWNLOAD_UPDATE, cityID), until it is FINISHED at 100. The download states are kept in
 * &lt;filesDir&gt;/baidu-offline.csv, one "cityID,ratio,status" a line.
 */
public class MKOfflineMap {
	public static final int TYPE_DOWNLOAD_UPDATE = 0;
	private static final ArrayList<MKOfflineMap> live = new ArrayList<>();
	private MKOfflineMapListener listener;
	private Object owner;

	private static final Runnable tick = new Runnable() {
		@Override
		public void run() {
			Map<Integer, MKOLUpdateElement> states = load();
			ArrayList<Integer> changed = new ArrayList<>();
			for (MKOLUpdateElement e : states.values()) {
				if (e.status == MKOLUpdateElement.DOWNLOADING) {
					e.ratio = Math.min(100, e.ratio + 10);
					e.status = e.ratio == 100 ? MKOLUpdateElement.FINISHED : e.status;
					changed.add(e.cityID);
				}
			}
			save(states);
			for (int id : changed) {
				tell(id);
				if (states.get(id).status == MKOLUpdateElement.DOWNLOADING) {
					schedule();
				}
			}
		}
	};

	public boolean init(MKOfflineMapListener listener) {
		this.listener = listener;
		owner = SDKInitializer.context();
		live.add(this);
		return true;
	}

	public void destroy() {
		live.remove(this);
		listener = null;
	}

	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		Map<Integer, MKOLSearchRecord> records = new LinkedHashMap<>();
		ArrayList<MKOLSearchRecord> top = new ArrayList<>();
		for (String[] row : SDKInitializer.table("cities.csv")) {
			MKOLSearchRecord record = record(row);
			records.put(record.cityID, record);
			MKOLSearchRecord parent = records.get(Integer.parseInt(row[2]));
			if (parent == null) {
				top.add(record);
			} else {
				if (parent.childCities == null) {
					parent.childCities = new ArrayList<>();
				}
				parent.childCities.add(record);
			}
		}
		return top.isEmpty() ? null : top;
	}

	public ArrayList<MKOLSearchRecord> searchCity(String name) {
		ArrayList<MKOLSearchRecord> found = new ArrayList<>();
		for (String[] row : SDKInitializer.table("cities.csv")) {
			if (SDKInitializer.sameCity(row[1], name)) {
				found.add(record(row));
			}
		}
		return found.isEmpty() ? null : found;
	}

	public boolean start(int cityId) {
		MKOLSearchRecord city = city(cityId);
		Map<Integer, MKOLUpdateElement> states = load();
		MKOLUpdateElement e = states.get(cityId);
		if (city == null || (e != null && e.status == MKOLUpdateElement.FINISHED)) {
			return false;
		}
		if (e == null) {
			e = new MKOLUpdateElement();
			e.cityID = cityId;
			states.put(cityId, e);
		}
		e.status = MKOLUpdateElement.DOWNLOADING;
		save(states);
		schedule();
		tell(cityId);
		return true;
	}

	public boolean pause(int cityId) {
		Map<Integer, MKOLUpdateElement> states = load();
		MKOLUpdateElement e = states.get(cityId);
		if (e == null || e.status != MKOLUpdateElement.DOWNLOADING) {
			return false;
		}
		e.status = MKOLUpdateElement.SUSPENDED;
		save(states);
		tell(cityId);
		return true;
	}

	/**
	 * Drops only the saved state, whereas the Baidu SDK also deletes the city's downloaded map
	 * data.
	 */
	public boolean remove(int cityId) {
		Map<Integer, MKOLUpdateElement> states = load();
		boolean removed = states.remove(cityId) != null;
		save(states);
		return removed;
	}

	public MKOLUpdateElement getUpdateInfo(int cityId) {
		return load().get(cityId);
	}

	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		ArrayList<MKOLUpdateElement> all = new ArrayList<>(load().values());
		return all.isEmpty() ? null : all;
	}

	private static MKOLSearchRecord record(String[] row) {
		MKOLSearchRecord record = new MKOLSearchRecord();
		record.cityID = Integer.parseInt(row[0]);
		record.cityName = row[1];
		record.size = Integer.parseInt(row[3]);
		return record;
	}

	private static MKOLSearchRecord city(int cityId) {
		for (String[] row : SDKInitializer.table("cities.csv")) {
			if (Integer.parseInt(row[0]) == cityId) {
				return record(row);
			}
		}
		return null;
	}

	private static void schedule() {
		SDKInitializer.cancel(tick);
		SDKInitializer.postDelayed(tick, 200);
	}

	private static void tell(int cityId) {
		for (MKOfflineMap map : new ArrayList<>(live)) {
			if (map.listener != null && map.owner == SDKInitializer.context()) {
				map.listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityId);
			}
		}
	}

	private static File file() {
		return new File(SDKInitializer.context().getFilesDir(), "baidu-offline.csv");
	}

	private static Map<Integer, MKOLUpdateElement> load() {
		Map<Integer, MKOLUpdateElement> states = new LinkedHashMap<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file()),
				StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				String[] fields = line.split(",");
				MKOLSearchRecord city = city(Integer.parseInt(fields[0]));
				if (city != null) {
					MKOLUpdateElement e = new MKOLUpdateElement();
					e.cityID = city.cityID;
					e.ratio = Integer.parseInt(fields[1]);
					e.status = Integer.parseInt(fields[2]);
					states.put(e.cityID, e);
				}
			}
		} catch (IOException e) {
			// nothing downloaded yet
		}
		return states;
	}

	private static void save(Map<Integer, MKOLUpdateElement> states) {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file()), StandardCharsets.UTF_8)) {
			for (MKOLUpdateElement e : states.values()) {
				out.write(e.cityID + "," + e.ratio + "," + e.status + "\n");
			}
		} catch (IOException e) {
			// the state is lost, as with a full storage
		}
	}
}
