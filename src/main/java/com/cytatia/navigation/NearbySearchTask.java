/*
 * Reads the saved search history from NavigationManager off the main thread, then gives the list
 * to the activity's history adapter in onPostExecute, which runs on the main thread.
 */
package com.cytatia.navigation;

import android.os.AsyncTask;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.SuggestItem;

import java.util.List;

class NearbySearchTask extends AsyncTask<Void, Integer, List<SuggestItem>> {

	final NearbySearchActivity activity;

	NearbySearchTask(NearbySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<SuggestItem> doInBackground(Void... args) {
		// Runs on a background thread, so it touches no views. The adapter is updated only after
		// this returns.
		return NavigationManager.getInstance().getSearchHistory();
	}

	@Override
	protected void onPostExecute(List<SuggestItem> result) {
		onPoisLoaded(result);
	}

	protected void onPoisLoaded(List<SuggestItem> result) {
		activity.historyAdapter.setData(result);
	}
}
