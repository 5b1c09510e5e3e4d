package com.cytatia.navigation;

import com.cytatia.d591.navigation.adapter.SearchHintListener;

/**
 * Routes clicks on search hints in SetDestActivity.
 */
class SetDestSearchListener implements SearchHintListener {

	final SetDestActivity activity;

	SetDestSearchListener(SetDestActivity setDestActivity) {
		this.activity = setDestActivity;
	}

	@Override
	public void onHintClick(int position, String content) {
		// Row 0 searches nearby for the current keyword field, and content is not used. Every
		// other row searches the city for that row's text.
		if (position == 0) {
			activity.searchNearby(activity.keyword);
		} else {
			activity.searchInCity(content);
		}
	}

	@Override
	public void onHintFill(String str) {
		activity.searchEdit.setText(str);
		activity.searchEdit.setSelection(str.length());
		activity.showLoading();
	}
}
