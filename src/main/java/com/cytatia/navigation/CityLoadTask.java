/*
 * Prepares the offline city list for the download screen, then connects that screen to the
 * download service. onPreExecute creates and initialises an offline map on the main thread.
 * doInBackground uses it to search for the given city name and, on any match, edits the navigation
 * manager's shared city groups and children lists. onCitiesReady destroys the offline map, gives
 * those lists to the adapter and binds the service, so the offline map field is only usable
 * between onPreExecute and onCitiesReady.
 */
package com.cytatia.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.DownloadTask;
import com.cytatia.d591.navigation.services.DownloadService;

import java.util.ArrayList;
import java.util.List;

class CityLoadTask extends AsyncTask<Void, Void, Void> {
    final DownloadActivity activity;
    private MKOfflineMap offlineMap;
    private final String cityName;

    CityLoadTask(DownloadActivity activity, String cityName) {
        this.activity = activity;
        this.cityName = cityName;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<MKOLSearchRecord> searchRecords = offlineMap.searchCity(cityName);
        // The lists are changed only when the search returns at least one record; otherwise they
        // are shown as they are, with no current-city row on top.
        if (searchRecords != null && searchRecords.size() > 0) { // mark current city
            List<DownloadTask> cityGroups = NavigationManager.getInstance().getCityGroups();
            List<List<DownloadTask>> cityChildren = NavigationManager.getInstance().getCityChildren();
            // Names in the city list carry the city suffix character, so the plain name passed in
            // is matched with it appended, e.g. "X" is compared with "X市".
            String currentCityName = cityName + "市";
            DownloadTask currentCity = null;
            int size = cityGroups.size();
            // Groups and children are parallel lists: index i of cityChildren holds the children
            // of group i, and a group with no children is itself a downloadable city.
            for (int i = 0; i < size; i++) {
                List<DownloadTask> childCities = cityChildren.get(i);
                if (childCities.size() > 0) {
                    for (DownloadTask downloadTask : childCities) {
                        // Every visited entry has its count raised by one, whether or not its name
                        // matches.
                        downloadTask.setCount(downloadTask.getCount() + 1);
                        if (downloadTask.getName().equals(currentCityName)) {// found current
                            currentCity = downloadTask;
                            // A matching entry gets a current-city marker appended to its name; if
                            // more than one matches, each is renamed and the last becomes
                            // currentCity.
                            currentCity.setName(currentCity.getName() + "【当前城市】");
                        }
                    }
                } else { // no children
                    DownloadTask group = cityGroups.get(i);
                    group.setCount(group.getCount() + 1);
                    if (group.getName().equals(currentCityName)) { // found current
                        currentCity = group;
                        currentCity.setName(currentCity.getName() + "【当前城市】");
                    }
                }
            }

            //add current item to the top of group list
            if (currentCity == null) { // not found current city in the city list
                // With no match, a placeholder task whose name says the current city could not be
                // found takes the top row instead.
                currentCity = new DownloadTask("未能找到您当前所在城市...");
            }
            cityGroups.add(0, currentCity);
            // Inserting an empty child list at index 0 together with the new group keeps the two
            // lists aligned, so the top row behaves as a single city.
            cityChildren.add(0, new ArrayList<DownloadTask>());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // init list view
        onCitiesReady(aVoid);
    }

    protected void onCitiesReady(Void aVoid) {
        // Releases the offline map created in onPreExecute; this runs from onPostExecute on the
        // main thread.
        offlineMap.destroy();
        activity.cityAdapter.setGroups(NavigationManager.getInstance().getCityGroups());
        activity.cityAdapter.setChildren(NavigationManager.getInstance().getCityChildren());
        activity.cityAdapter.notifyDataSetChanged();
        // The service is bound only after the adapter holds its lists, so the callbacks registered
        // on connection refresh an already filled list.
        activity.bindService(new Intent(activity, DownloadService.class), activity.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        offlineMap = new MKOfflineMap();
        offlineMap.init(null);
    }
}
