/*
 * Applies UI updates on the handler's thread: message 2 sets the activity's edit button text to
 * "完成", message 0 refreshes the list adapter, and any other code is ignored.
 */
package com.cytatia.weather;

import android.os.Handler;
import android.os.Message;

class CityManagerHandler extends Handler {
	final CityManagerActivity activity;

	CityManagerHandler(CityManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.editButton.setText("完成");
			break;

		case 0:
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
