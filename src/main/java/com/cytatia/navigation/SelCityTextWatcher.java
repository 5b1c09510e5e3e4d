package com.cytatia.navigation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draroren.navigation.NavigationManager;

import java.util.ArrayList;

/**
 * Re-filters the city list on each edit and swaps the grouped list for the flat filter list
 * while there is text.
 */
class SelCityTextWatcher implements TextWatcher {
	private final SelCityActivity activity;
	
	SelCityTextWatcher(SelCityActivity selCityActivity){
		activity = selCityActivity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.cityList.setVisibility(View.GONE);
		activity.filterList.setVisibility(View.VISIBLE);

		// Old results are cleared first so matches do not pile up across keystrokes.
		activity.filterAdapter.clear();

		// Single quotes are stripped before filtering. This runs on the UI thread for every
		// change, including when the text becomes empty.
		ArrayList<String> filterResult = NavigationManager.getInstance()
				.filterCities(s.toString().replace("'", ""));
		activity.filterAdapter.addAll(filterResult);

		// Empty text brings the grouped list back; set after the list's own empty-state update.
		if (s.length() == 0) {
			activity.cityList.setVisibility(View.VISIBLE);
			activity.filterList.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
