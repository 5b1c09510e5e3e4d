/*
 * Wraps one Baidu MKOfflineMap for its whole life: onCreate creates it and gives it an
 * OfflineMapListener, and onDestroy destroys it. Screens bind through DownloadBinder, register a
 * DownloadCallback, and start, pause, reset or cancel downloads by city id. The SDK reports
 * progress through the listener into onStateChanged. That method writes status and ratio into
 * every matching DownloadTask row of NavigationManager, appends finished cities to the downloaded
 * list, notifies the callback, and stops the service once no city is downloading.
 */
package com.cytatia.d591.navigation.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the offline-map downloads and keeps the shared city lists of NavigationManager up to date.
 * Started while a download runs, so it outlives the screen; stops itself when none does.
 */
public class DownloadService extends Service {
    private final DownloadBinder binder = new DownloadBinder(this);
    private MKOfflineMap offlineMap;
    private DownloadCallback callback;

    @Override
    public void onCreate() {
        super.onCreate();
        offlineMap = new MKOfflineMap();
        offlineMap.init(new OfflineMapListener(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Releases the SDK map before the service goes; offlineMap is set here because onCreate
        // always runs first.
        offlineMap.destroy();
        super.onDestroy();
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void startDownload(int cityId, int size, int progress) {
        offlineMap.start(cityId);
    }

    public void pauseDownload(int cityId, int size, int progress) {
        offlineMap.pause(cityId);
    }

    /** Drops a broken download, so that it starts again from 0. */
    public void resetDownload(int cityId, int size, int progress) {
        offlineMap.remove(cityId);
        // Status and progress both go to 0 on every row of the city; unlike cancelTask, the
        // callback is not told.
        update(cityId, 0, 0);
    }

    /** Deletes a city's offline map; its row in the city list goes back to not started. */
    public void cancelTask(int cityId, int count, int size) {
        offlineMap.remove(cityId);
        update(cityId, 0, 0);
        if (callback != null) {
            callback.refresh();
        }
    }

    void onStateChanged(int cityId) {
        MKOLUpdateElement element = offlineMap.getUpdateInfo(cityId);
        // With no update info for the city, no row changes, the callback is not called, and the
        // stop check below is skipped.
        if (element == null) {
            return;
        }
        DownloadTask task = update(cityId, element.status, element.ratio);
        // Only a finished city with at least one row in the city lists reaches the downloaded
        // list.
        if (element.status == MKOLUpdateElement.FINISHED && task != null) {
            List<DownloadTask> downloaded = NavigationManager.getInstance().getDownloadedList();
            // pos ends as the last row with this city id, or -1 when the city is not listed yet.
            // For example, a city already at row 2 gives onTaskFinished(false, 2), while a new
            // city is appended and gives (true, -1).
            int pos = -1;
            for (int i = 0; i < downloaded.size(); i++) {
                if (downloaded.get(i).getCityId() == cityId) {
                    pos = i;
                }
            }
            if (pos == -1) {
                downloaded.add(task);
            }
            if (callback != null) {
                callback.onTaskFinished(pos == -1, pos);
            }
        }
        if (callback != null) {
            callback.refresh();
        }
        // A null list counts as nothing running, so the service stops.
        ArrayList<MKOLUpdateElement> all = offlineMap.getAllUpdateInfo();
        boolean running = false;
        for (MKOLUpdateElement e : all != null ? all : new ArrayList<MKOLUpdateElement>()) {
            running |= e.status == MKOLUpdateElement.DOWNLOADING;
        }
        if (!running) {
            stopSelf();
        }
    }

    /** Sets status and progress on every row of the city; returns one of them. */
    private DownloadTask update(int cityId, int status, int progress) {
        // The group list is copied, so adding the children never changes NavigationManager's own
        // list. A city can be a group and a child at once, so every match is set and the last one
        // is returned, or null when none matches.
        List<DownloadTask> tasks = new ArrayList<>(NavigationManager.getInstance().getCityGroups());
        for (List<DownloadTask> children : NavigationManager.getInstance().getCityChildren()) {
            tasks.addAll(children);
        }
        DownloadTask found = null;
        for (DownloadTask task : tasks) {
            if (task.getCityId() == cityId) {
                task.setStatus(status);
                task.setProgress(progress);
                found = task;
            }
        }
        return found;
    }
}
