/*
 * Forwards only the SDK's download-update events to DownloadService.onStateChanged, passing the
 * state argument as the city id; every other event type is dropped.
 */
package com.cytatia.d591.navigation.services;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

class OfflineMapListener implements MKOfflineMapListener {
    private final DownloadService service;

    OfflineMapListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        if (type == MKOfflineMap.TYPE_DOWNLOAD_UPDATE) {
            service.onStateChanged(state);
        }
    }
}
