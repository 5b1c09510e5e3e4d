package com.baidu.mapapi.map.offline;

/**
 * Stand-in for the Baidu offline-map download state of one city (see MKOfflineMap).
 */
public class MKOLUpdateElement {
	public static final int DOWNLOADING = 1;
	public static final int SUSPENDED = 3;
	public static final int FINISHED = 4;

	public int cityID;
	public int ratio;
	public int status;
}
