/*
 * Child-row handler for the city picker. It reads the city name from the manager's nested child
 * list at the group and child index and returns it under "curr_city_name" with RESULT_OK. It then
 * finishes the picker and reports the click as handled.
 */
package com.cytatia.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.navigation.NavigationManager;

class SelCityChildClickListener implements ExpandableListView.OnChildClickListener{
	
	private final SelCityActivity activity;
	
	SelCityChildClickListener(SelCityActivity selCityActivity){
		activity = selCityActivity;
	}
	
	@Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

		Intent data = new Intent();
		data.putExtra("curr_city_name", NavigationManager.getInstance().getChildCities()
				.get(groupPosition).get(childPosition));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();

		return true;
	}
}
