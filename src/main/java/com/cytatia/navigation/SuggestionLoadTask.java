/*
 * Reads the stored search history off the main thread and then passes it to the destination
 * screen's history adapter on the main thread. The two protected steps can be overridden to change
 * the source or the display.
 */
package com.cytatia.navigation;

import android.os.AsyncTask;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.SuggestItem;

import java.util.List;

class SuggestionLoadTask extends
		AsyncTask<Void, Void, List<SuggestItem>> {
	private final SetDestActivity activity;

	SuggestionLoadTask(SetDestActivity setDestActivity) {
		this.activity = setDestActivity;
	}

	@Override
	protected List<SuggestItem> doInBackground(Void... unused) {
		return fetchSuggestions(unused);
	}

	@Override
	protected void onPostExecute(List<SuggestItem> queryResults) {
		showSuggestions(queryResults);
	}

	protected List<SuggestItem> fetchSuggestions(Void... unused) {
		return NavigationManager.getInstance().getSearchHistory();
	}

	protected void showSuggestions(List<SuggestItem> queryResults) {
		activity.historyAdapter.setData(queryResults);
	}

}
