/*
 * AsyncTask that runs the fragment's call-log query on a background thread and hands the cursor to
 * the list on the UI thread.
 */
package com.cytatia.d591.contacts;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

/**
 * Queries the call log off the UI thread, gives the cursor to the list and hides the loading view.
 */
class CallLogQueryTask extends AsyncTask<Void, Void, Cursor> {
	private final FragmentCallRecord fragment;

	CallLogQueryTask(FragmentCallRecord fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Cursor doInBackground(Void... params) {
		return fragment.queryCallLog();
	}

	@Override
	protected void onPostExecute(Cursor cursor) {
		// A null cursor or a missing adapter leaves the list as it was, but the loading view below
		// is hidden in every case.
		if (cursor != null && fragment.getAdapter() != null) {
			fragment.getAdapter().changeCursor(cursor);
		}
		fragment.loadingLayout.setVisibility(View.GONE);
	}
}
