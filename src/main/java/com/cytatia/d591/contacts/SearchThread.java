/*
 * Thread that queries with the activity's current search text and hands the resulting cursor to
 * the adapter on the UI thread.
 */
package com.cytatia.d591.contacts;

import android.database.Cursor;

/**
 * Runs the query for the current search text off the UI thread and shows its rows.
 */
class SearchThread extends Thread {
    private final SearchActivity activity;

    SearchThread(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // currentText is read when the thread runs, not when it was made.
        final Cursor cursor = activity.queryByText(activity.currentText);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // changeCursor runs on the UI thread and closes the adapter's previous cursor.
                activity.getAdapter().changeCursor(cursor);
            }
        });
    }
}
