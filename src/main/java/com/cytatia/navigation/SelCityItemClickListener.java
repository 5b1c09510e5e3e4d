/*
 * Row handler for the flat city list. It casts the adapter's item at the clicked position to
 * String, so the items must be strings, then returns it under "curr_city_name" with RESULT_OK and
 * finishes the picker.
 */
package com.cytatia.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelCityItemClickListener implements AdapterView.OnItemClickListener {

	private final SelCityActivity activity;
	
	SelCityItemClickListener(SelCityActivity selCityActivity){
		activity = selCityActivity;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		Intent data = new Intent();
		data.putExtra("curr_city_name", ((String) parent.getAdapter().getItem(
				position)));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

}
