/*
 * Group-row handler for the city picker. When the clicked group has no child cities, the group's
 * own name from the manager's group list is returned under "curr_city_name" with RESULT_OK, and
 * the picker closes.
 */
package com.cytatia.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.navigation.NavigationManager;

import java.util.ArrayList;

class SelCityGroupClickListener implements ExpandableListView.OnGroupClickListener{
	
	private final SelCityActivity activity;
	
	SelCityGroupClickListener(SelCityActivity selCityActivity){
		activity = selCityActivity;
	}
	
	@Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {

		ArrayList<ArrayList<String>> childList = NavigationManager
				.getInstance().getChildCities();

		// a group without children is a city itself
		if (childList.get(groupPosition).size() == 0) {

			Intent data = new Intent();
			data.putExtra("curr_city_name", NavigationManager.getInstance()
					.getGroupCities().get(groupPosition));
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();

			return true;
		}

		// Returning false leaves the click to the list, so groups with children expand or collapse
		// as usual.
		return false;
	}
}
