package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu offline-map city record (see MKOfflineMap).
 */
public class MKOLSearchRecord {
	public int cityID;
	public String cityName;
	public int size;
	public ArrayList<MKOLSearchRecord> childCities;
}
