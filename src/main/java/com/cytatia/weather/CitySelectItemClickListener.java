package com.cytatia.weather;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.weather.model.CityInfo2;

class CitySelectItemClickListener implements AdapterView.OnItemClickListener {
	final CitySelectActivity activity;

	CitySelectItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes straight into getCities(), so the list must match the adapter's rows
		// one to one.
		CityInfo2 info = activity.adapter.getCities().get(position);
		activity.finishWithCity(info.getCityName(), false);
	}
}
