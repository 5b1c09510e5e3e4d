/*
 * Loads history places in the background and shows them in HistoryPlaceActivity's list. The
 * activity's clearMode flag tells whether the footer was already added: the first non-empty load
 * adds it and sets the flag. Each load replaces the adapter's items.
 */
package com.cytatia.navigation;

import android.os.AsyncTask;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.Place;

import java.util.List;

/**
 * Background task to load all historical places.
 */
class HistoryLoadTask extends AsyncTask<Void, Void, List<Place>> {
    final HistoryPlaceActivity activity;

    HistoryLoadTask(HistoryPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Place> doInBackground(Void... params) {
        return NavigationManager.getInstance().getHistory();
    }

    @Override
    protected void onPostExecute(List<Place> places) {
        showHistory(places);
    }

    protected void showHistory(List<Place> places) {
        // While clearMode is false the adapter is set again on each load; an empty history leaves
        // it false, so a later non-empty load still adds the footer.
        if (!activity.clearMode) { // not in clear mode
            int placeSize = places.size();
            if (placeSize > 0) {
                activity.footerView = activity.getLayoutInflater().inflate(LayoutRes.list_footerview_layout, null);
                activity.listView.addFooterView(activity.footerView);
                activity.clearMode = true;

            }


            // The adapter is set after any footer is added, matching what older ListView versions
            // require.
            activity.listView.setAdapter(activity.adapter);
        }
        // display history places
        activity.adapter.setItems(places);
    }
}
