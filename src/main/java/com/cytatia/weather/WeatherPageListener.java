/*
 * Tracks page changes in the detail pager. Selecting a page restarts the 30-second refresh timer,
 * moves the indicator and records the new index and city name in the activity and in TextHolder.
 */
package com.cytatia.weather;

import android.support.v4.view.ViewPager;

import com.cytatia.d591.aqi.ui.TextHolder;

class WeatherPageListener implements ViewPager.OnPageChangeListener {
    final WeatherDetailActivity activity;

    WeatherPageListener(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
        // Removing first keeps a single pending RefreshTask, so the timer counts from the latest
        // page change.
        this.activity.handler.removeCallbacks(this.activity.refreshTask);
        this.activity.handler.postDelayed(this.activity.refreshTask, 30000);
        this.activity.indicator.setCurr(position);
        activity.currentIndex = position;
        this.activity.currentCityName = this.activity.cities.get(this.activity.currentIndex).getName();
        TextHolder.cityName = this.activity.currentCityName;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
