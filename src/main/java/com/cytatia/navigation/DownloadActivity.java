/*
 * Manages offline map downloads in two tabs: an expandable list of cities and a list of finished
 * downloads. If the first city group's name lacks the current-city marker and a current city is
 * saved, initCityList starts with an empty adapter and lets CityLoadTask fill it. Otherwise it
 * shows NavigationManager's groups directly and binds DownloadService. DownloadGroupClickListener
 * and DownloadChildClickListener handle list clicks, and handleTask starts, resets or pauses a
 * download through the bound service. onDone and onUndone switch which list is visible.
 */
package com.cytatia.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.draroren.activity.BaseActivity;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.DownloadTask;
import com.cytatia.d591.navigation.adapter.DownloadCityAdapter;
import com.cytatia.d591.navigation.adapter.DownloadedAdapter;
import com.cytatia.d591.navigation.services.DownloadService;

public class DownloadActivity extends BaseActivity {
    private TextView undoneText, doneText;
    private ExpandableListView cityList;
    /**
     * If the first group's name contains this marker, the stored groups are used as they are.
     */
    private final String cityLabel = "【当前城市】";
    /**
     * Bound only in one branch of initCityList; onDestroy clears the service callback before
     * unbinding.
     */
    ServiceConnection serviceConnection = new DownloadServiceConnection(this);

    DownloadCityAdapter cityAdapter;
    DownloadedAdapter downloadedAdapter;

    /**
     * Assigned through serviceConnection once bound; null before that and after onDestroy.
     */
    DownloadService downloadService;
    RecyclerView downloadedList;
    TextView emptyView;

    void handleTask(DownloadTask task) {
        // Finished tasks are ignored. Status 5 first resets the task from its size and progress,
        // and because 5 is neither DOWNLOADING nor 2, the download then starts. DOWNLOADING or 2
        // pauses the download, and any other unfinished status starts it.
        int status = task.getStatus();
        if (status != MKOLUpdateElement.FINISHED) {
            if (status == 5) {
                downloadService.resetDownload(task.getCityId(), task.getSize(), task.getProgress());
            }

            if (status != MKOLUpdateElement.DOWNLOADING && status != 2) {
                // startService comes before startDownload, which keeps the service running
                // independently of the binding.
                startService(new Intent(this, DownloadService.class));
                downloadService.startDownload(task.getCityId(), task.getSize(), task.getProgress());
            } else {
                downloadService.pauseDownload(task.getCityId(), task.getSize(), task.getProgress());
            }
        }
    }

    private void initCityList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String currCity = prefs.getString("curr_city_name", null);

        // Requires at least one city group, because get(0) throws on an empty list.
        DownloadTask task = NavigationManager.getInstance().getCityGroups().get(0);
        boolean notUpdate = task.getName().contains(cityLabel);
        // With no saved current city, the stored groups are shown even when the marker is absent.
        if (!(notUpdate) && (currCity != null)) {
            cityAdapter = new DownloadCityAdapter(DownloadActivity.this, null, null);

            cityList.setAdapter(cityAdapter);

            // This branch fills the list asynchronously and does not bind the service here.
            new CityLoadTask(DownloadActivity.this, currCity).execute();
        } else {
            cityAdapter = new DownloadCityAdapter(DownloadActivity.this,
                    NavigationManager.getInstance().getCityGroups(),
                    NavigationManager.getInstance().getCityChildren());

            cityList.setAdapter(cityAdapter);

            // BIND_AUTO_CREATE creates the service if needed, and serviceConnection sets
            // downloadService once connected.
            bindService(new Intent(DownloadActivity.this, DownloadService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void setListeners() {

        cityList.setOnGroupClickListener(new DownloadGroupClickListener(this));

        cityList.setOnChildClickListener(new DownloadChildClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerNetworkReceiver();

        setContentView(LayoutRes.download_layout);

        undoneText = (TextView) findViewById(ViewIds.undone_text);
        doneText = (TextView) findViewById(ViewIds.done_text);

        cityList = (ExpandableListView) findViewById(ViewIds.expandable_city_list);
        cityList.setDivider(null);
        cityList.setChildDivider(null);

        initCityList();

        downloadedList = (RecyclerView) findViewById(ViewIds.download_ok_list);
        downloadedList.setHasFixedSize(true);
        downloadedList.setItemAnimator(new DefaultItemAnimator());
        // Finished downloads are read from NavigationManager at creation, and deletions go through
        // DeleteItemListener.
        downloadedAdapter = new DownloadedAdapter(this,
                NavigationManager.getInstance().getDownloadedList());
        downloadedAdapter.setOnDeleteListener(new DeleteItemListener(this));
        downloadedList.setAdapter(downloadedAdapter);
        downloadedList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        emptyView = (TextView) findViewById(ViewIds.list_empty_view);
        emptyView.setText(StringRes.download_empty_text);

        setListeners();
    }

    @Override
    protected void onDestroy() {
        if (downloadService != null) {
            // Clears the callback so that the service stops calling into this activity.
            downloadService.setCallback(null);
            downloadService = null;
        }

        unbindService(serviceConnection);
        super.onDestroy();
    }

    public void onDone(View v) {
        undoneText.setBackgroundResource(DrawableRes.sel_res_focus);
        doneText.setBackgroundResource(DrawableRes.sel_res_selected_focus);
        cityList.setVisibility(View.GONE);
        downloadedList.setVisibility(View.VISIBLE);

        // The empty text shows only when the downloaded adapter has no items.
        if (this.downloadedAdapter.getItemCount() > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
    }

    public void onUndone(View v) {
        undoneText.setBackgroundResource(DrawableRes.sel_res_selected_focus);
        doneText.setBackgroundResource(DrawableRes.sel_res_focus);
        downloadedList.setVisibility(View.GONE);
        // On the city tab the empty view is hidden regardless of content.
        emptyView.setVisibility(View.GONE);
        cityList.setVisibility(View.VISIBLE);
    }
}
