package com.cytatia.navigation;

import com.draroren.navigation.NavigationManager;
import com.cytatia.d591.navigation.adapter.SetDestListener;

class NearbyItemListener implements SetDestListener {

	final NearbySearchActivity activity;

	NearbyItemListener(NearbySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		// The keyword must be set before doSearch.
		activity.keyword = activity.historyAdapter.getData().get(position).getKeyword();
		activity.doSearch();
	}

	@Override
	public void onItemFill(int position) {
		// Copies the keyword into the search box, caret at its end; no search starts.
		String key = activity.historyAdapter.getData().get(position).getKeyword();
		activity.searchEdit.setText(key);
		activity.searchEdit.setSelection(key.length());
	}

	@Override
	public void onClear() {
		// Empties the list on screen first, then clears the stored history.
		activity.historyAdapter.setData(null);
		NavigationManager.getInstance().clearSearchHistory();
	}
}
