/*
 * Handles taps on a city row's no-weather placeholder, reporting its bound position to the
 * adapter's listener as a selection, without any edit-mode check.
 */
package com.cytatia.d591.weather.adapter;

import android.view.View;

class EmptyCityClickListener implements View.OnClickListener {

    private final int position;
    final CityManagerAdapter adapter;

    EmptyCityClickListener(CityManagerAdapter cityManagerAdapter, int position) {
        this.adapter = cityManagerAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onCitySelected(this.position);
        }
    }
}
