package com.cytatia.weather;

import android.support.v4.view.ViewPager;

import com.cytatia.d591.aqi.ui.TextHolder;
import com.cytatia.d591.weather.model.CityEntry;

class WeatherPageListener implements ViewPager.OnPageChangeListener {
    final WeatherDetailActivity activity;

    WeatherPageListener(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    /**
     * The argument is the selected page index. Selecting a page restarts the 30 s auto-refresh
     * countdown.
     */
    public void onPageSelected(int state) {
        this.activity.handler.removeCallbacks(this.activity.refreshTask);
        this.activity.handler.postDelayed(this.activity.refreshTask, 30000);
        this.activity.indicator.setCurr(state);
        activity.currentIndex = state;
        // This name is what the refresh button requests.
        this.activity.currentCityName = ((CityEntry) this.activity.cities.get(this.activity.currentIndex)).getName();
        TextHolder.text = this.activity.currentCityName;
    }

    public void onPageScrolled(int i, float f, int i2) {
    }
}
