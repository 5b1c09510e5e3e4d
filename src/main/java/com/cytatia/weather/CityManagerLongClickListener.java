/*
 * Swallows long presses on the city list: returning true marks the event handled, so Android's
 * default long-press handling, such as showing a context menu, does not run.
 */
package com.cytatia.weather;

import android.view.View;
import android.widget.AdapterView;

class CityManagerLongClickListener implements AdapterView.OnItemLongClickListener {
	final CityManagerActivity activity;

	CityManagerLongClickListener(CityManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Long clicks are consumed without any further action.
		return true;
	}
}
