/*
 * Handles a city row's delete button, passing the position bound at bind time to the adapter's
 * listener as a deletion; with no listener set it does nothing.
 */
package com.cytatia.d591.weather.adapter;

import android.view.View;

class DeleteCityClickListener implements View.OnClickListener {

    private final int position;
    final CityManagerAdapter adapter;

    DeleteCityClickListener(CityManagerAdapter cityManagerAdapter, int position) {
        this.adapter = cityManagerAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onCityDeleted(this.position);
        }
    }
}
