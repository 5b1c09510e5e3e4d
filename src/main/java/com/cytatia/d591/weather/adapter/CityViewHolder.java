/*
 * Caches one manager row's child views and is stored as the row's tag, so a recycled row skips the
 * findViewById lookups; CityManagerAdapter fills it once per inflation.
 */
package com.cytatia.d591.weather.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
    TextView addButton;
    View cityGps;
    View cityGps1;
    TextView cityNameText;
    TextView cityNameText1;
    ImageView deleteButton;
    View emptyArea;
    final CityManagerAdapter adapter;

    View gpsIcon;
    View gpsIcon1;
    TextView releaseText;
    TextView tempText;
    View weatherArea;
    ImageView weatherIcon;

    CityViewHolder(CityManagerAdapter cityManagerAdapter) {
        this.adapter = cityManagerAdapter;
    }
}
