/*
 * Handles both refresh controls of the weather detail screen: it requests fresh weather for the
 * current page's city, then calls updateRefreshAnim; clicks from any other view are ignored.
 */
package com.cytatia.weather;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final WeatherDetailActivity activity;

    RefreshClickListener(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    public void onClick(View view) {
        if (view.getId() == ViewIds.refresh_view || view.getId() == ViewIds.textView_refresh) {
            WeatherManager.getInstance(this.activity.getApplicationContext()).requestWeather(this.activity.currentCityName, this.activity.getApplicationContext());
            this.activity.updateRefreshAnim();
        }
    }
}
