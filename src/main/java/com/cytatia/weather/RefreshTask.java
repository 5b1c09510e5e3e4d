/*
 * Runs the detail screen's periodic refresh: each run schedules itself again 30 seconds later,
 * then refreshes the current page.
 */
package com.cytatia.weather;

class RefreshTask implements Runnable {
    final WeatherDetailActivity activity;

    RefreshTask(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    public void run() {
        this.activity.handler.postDelayed(this.activity.refreshTask, 30000);
        this.activity.refreshCurrentItem();
    }
}
