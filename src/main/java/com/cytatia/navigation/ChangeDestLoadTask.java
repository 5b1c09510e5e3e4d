/*
 * Loads the navigation history off the main thread and shows it in the destination-change screen's
 * list. doInBackground fetches the places, and onPostExecute passes them to showDestinations.
 * showDestinations runs on the main thread and writes into the activity's footer, list view and
 * adapter fields.
 */
package com.cytatia.navigation;

import android.os.AsyncTask;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.Place;

import java.util.List;

/**
 * Background task to load all historical destinations.
 */
class ChangeDestLoadTask extends AsyncTask<Void, Void, List<Place>> {
    final ChangeDestActivity activity;

    ChangeDestLoadTask(ChangeDestActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Place> doInBackground(Void... params) {
        // Runs on a worker thread; the list it returns reaches onPostExecute unchanged.
        return NavigationManager.getInstance().getHistory();
    }

    @Override
    protected void onPostExecute(List<Place> destinations) {
        showDestinations(destinations);
    }

    protected void showDestinations(List<Place> destinations) {
        // add footer view
        int count = destinations.size();
        // The footer is added only when at least one place exists, so an empty history shows no
        // footer; adding it before setAdapter matches what older ListView versions require.
        if (count > 0) {
            activity.emptyFooterView = activity.getLayoutInflater().inflate(LayoutRes.list_footerview_layout, null);
            activity.historyListView.addFooterView(activity.emptyFooterView);
        }
        // update list display
        activity.historyAdapter.setItems(destinations);
        activity.historyListView.setAdapter(activity.historyAdapter);
    }
}
