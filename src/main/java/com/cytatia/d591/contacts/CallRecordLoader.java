/*
 * AsyncTask that fills the activity's record lists on a background thread, then shows one of them
 * on the UI thread.
 */
package com.cytatia.d591.contacts;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

/**
 * Scans the call log off the UI thread, then shows the received (mode 6) or missed (mode 8)
 * calls, or the empty text when there are none.
 */
class CallRecordLoader extends AsyncTask<Void, Void, Void> {
	private final CallRecordActivity activity;

	CallRecordLoader(CallRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Fills both missedRecords and incomingRecords; nothing here touches the views.
		activity.loadRecords();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Every mode other than 8 shows the incoming list.
		List<CallRecordItem> records = activity.mode == 8 ? activity.missedRecords : activity.incomingRecords;
		activity.adapter.setRecords(records);
		// The empty text shows only when the chosen list has no rows.
		activity.emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
