/*
 * Shows the downloads in progress by copying the values of userData's downloadingMap into the list
 * that the adapter shows. It observes userData from onCreate until onDestroy and reloads whenever
 * it is notified with a HashMap argument, so progress and removals reach the rows. Clicks do
 * nothing.
 */
package com.cytatia.d591.kaola.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.OfflineDownloadingAdapter;
import com.cytatia.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 正在离线的节目：进度随下载更新，可取消
 */
public class OfflineDownloadListActivity extends BaseActivity implements Observer {
    /**
     * Final and shared with the adapter, so refresh rebuilds it in place instead of replacing it.
     */
    private final List<OfflineDownload> downloads = new ArrayList<OfflineDownload>();
    private OfflineDownloadingAdapter adapter;

    private void refresh() {
        downloads.clear();
        downloads.addAll(userData.downloadingMap.values());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications that carry any other kind of data are ignored.
        if (data instanceof HashMap<?, ?>) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_offline_download_list);
        ListView listView = (ListView) findViewById(ViewIds.list_offline);
        adapter = new OfflineDownloadingAdapter(this, downloads);
        listView.setAdapter(adapter);
        refresh();
        // The observer is added after the first load, and onDestroy removes it so that updates no
        // longer reach a destroyed screen.
        userData.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        userData.deleteObserver(this);
        super.onDestroy();
    }
}
