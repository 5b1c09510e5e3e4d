package com.cytatia.weather;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.weather.model.CityInfo;

class CitySelectItemClickListener implements AdapterView.OnItemClickListener {
	final CitySelectActivity activity;

	CitySelectItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes straight into getCities(), so the list must match the adapter's rows
		// one to one, and each entry must be a CityInfo.
		CityInfo info = (CityInfo) activity.adapter.getCities().get(position);
		activity.finishWithCity(info.getCityName(), false);
	}
}
