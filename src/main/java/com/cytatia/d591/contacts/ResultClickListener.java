/*
 * Click listener for the search results that reads the number from the tapped cursor row and has
 * the activity dial it.
 */
package com.cytatia.d591.contacts;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;

/**
 * Dials the number of the tapped search result.
 */
class ResultClickListener implements AdapterView.OnItemClickListener {
    private final SearchActivity activity;

    ResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is cursor-backed, so the item is the Cursor moved to the tapped row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        activity.callNumber(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
    }
}
