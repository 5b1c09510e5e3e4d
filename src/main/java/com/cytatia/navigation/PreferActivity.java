/*
 * Shows five route-planning modes as a single-choice list and marks the one stored in default
 * shared preferences. On a tap it saves the new choice and returns it to the caller. fillModes
 * reads the stored boolean flags at start, and onItemClick hands off to onPrefer, which updates
 * the flags and finishes with the mode value in the result intent. List position i and
 * AppState.routePlanModeKeys[i] are treated as the same mode.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draroren.activity.BaseActivity;
import com.cytatia.d591.navigation.util.AppState;

/**
 * 路线偏好设置
 */
public class PreferActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private SharedPreferences prefs;
	private ArrayAdapter<String> modeAdapter;
	/**
	 * Position of the mode that was checked when the page opened; onPrefer compares against it so
	 * it can clear the old flag.
	 */
	private int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.prefer_layout);

		prefList = (ListView) findViewById(ViewIds.prefer_list);
		prefList.setVerticalScrollBarEnabled(false);
		prefList.setOnItemClickListener(this);
		modeAdapter = new PreferenceCheckAdapter(this, this, LayoutRes.prefer_list_item_layout);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		fillModes();
	}
	//set the checkbox
	private void fillModes() {
		modeAdapter.add("躲避拥堵");
		modeAdapter.add("最短距离");
		modeAdapter.add("最短时间");
		modeAdapter.add("最少收费");
		modeAdapter.add("推荐");
		prefList.setAdapter(modeAdapter);
		//set option as shared perference
		if (prefs.getBoolean("preference_key_route_plan_mod_used", false)) {
			int len = AppState.routePlanModeKeys.length;
			for (int i = 0; i < len; i++) {
				
				if (prefs.getBoolean(AppState.routePlanModeKeys[i], false)) {
					prefList.setItemChecked(i, true);
					selectedIndex = i;
					break;
				}
			}
		}
		//default
		else {
			// On first use, position 2 is checked and its flag is written together with the used
			// flag, so later opens take the branch above.
			prefList.setItemChecked(2, true);
			selectedIndex = 2;
			
			prefs.edit()
				 .putBoolean("preference_key_route_plan_mod_used", true)
				 .putBoolean("preference_key_route_plan_mod_min_time", true)
				 .apply();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap saves and closes the page at once; there is no separate confirm step.
		modeAdapter.notifyDataSetChanged();
		onPrefer(null);
	}

	public void onPrefer(View view) {
		int position = prefList.getCheckedItemPosition();
		// Two writes keep one flag true: moving from 2 to 0 sets key 0 true and key 2 false.
		if (position != selectedIndex) {
			prefs.edit().putBoolean(AppState.routePlanModeKeys[position], true).apply();
			prefs.edit().putBoolean(AppState.routePlanModeKeys[selectedIndex], false).apply();
		}

		// The result carries the value from AppState.routePlanModes, not the list position.
		int mode = AppState.routePlanModes.get(position);
		Intent data = new Intent();
		data.putExtra("key_route_plan_mode", mode);
		setResult(RESULT_OK, data);
		finish();
	}

	ListView prefList;
}
