/*
 * Handles taps on a city's weather area in the manager list, reporting the bound row position as a
 * selection except while the adapter is in edit mode.
 */
package com.cytatia.d591.weather.adapter;

import android.view.View;

class CityItemClickListener implements View.OnClickListener {

    private final int position;
    final CityManagerAdapter adapter;

    CityItemClickListener(CityManagerAdapter cityManagerAdapter, int position) {
        this.adapter = cityManagerAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null && !this.adapter.editMode) {
            this.adapter.listener.onCitySelected(this.position);
        }
    }
}
