/*
 * History-row actions on the destination screen. Clear empties both the adapter and the stored
 * history. A click runs a city search for the row's keyword. Fill puts the keyword in the search
 * box, moves the cursor to its end and shows the loading state.
 */
package com.cytatia.navigation;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.SuggestItem;
import com.cytatia.d591.navigation.adapter.SetDestListener;

class SetDestItemListener implements SetDestListener{
	
	private final SetDestActivity activity;
	
	SetDestItemListener(SetDestActivity setDestActivity){
		activity = setDestActivity;
	}
	
	@Override
	public void onClear() {
		activity.historyAdapter.setData(null);
		NavigationManager.getInstance().clearSearchHistory();
	}

	@Override
	public void onItemClick(int position) {
		activity.searchInCity(activity.historyAdapter.getData()
				.get(position).getKeyword());
	}

	@Override
	public void onItemFill(int position) {
		SuggestItem item = activity.historyAdapter.getData().get(position);
		String key = item.getKeyword();
		activity.searchEdit.setText(key);
		activity.searchEdit.setSelection(key.length());
		activity.showLoading();
	}
}
