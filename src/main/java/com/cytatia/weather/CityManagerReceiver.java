/*
 * Reacts to a broadcast by sending message 2 to the city manager activity's handler, which makes
 * the actual view change.
 */
package com.cytatia.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A long press on a city cell (broadcast com.cytatia.d591.weather.ACTION_ONLONGPRESS) labels the
 * edit button "完成".
 */
class CityManagerReceiver extends BroadcastReceiver {
	final CityManagerActivity activity;

	CityManagerReceiver(CityManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any intent delivered here triggers message 2; its action and extras are not read.
		activity.handler.sendEmptyMessage(2);
	}
}
