package com.baidu.mapapi.map.offline;

/**
 * Stand-in for the Baidu offline-map listener (see MKOfflineMap).
 */
public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
