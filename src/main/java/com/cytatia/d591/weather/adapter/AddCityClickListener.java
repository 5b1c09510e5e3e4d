/*
 * Handles taps on the add-city row of the manager list, passing its bound position, which equals
 * the city count, to the adapter's listener as a selection.
 */
package com.cytatia.d591.weather.adapter;

import android.view.View;

class AddCityClickListener implements View.OnClickListener {

    private final int position;
    final CityManagerAdapter adapter;

    AddCityClickListener(CityManagerAdapter cityManagerAdapter, int position) {
        this.adapter = cityManagerAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onCitySelected(this.position);
        }
    }
}
