/*
 * Click listener for the contacts list that reads the number from the tapped cursor row and has
 * the fragment dial it.
 */
package com.cytatia.d591.contacts;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;

/**
 * Dials the number of the tapped contact.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentContact fragment;

    ItemClickListener(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is cursor-backed, so the item is the Cursor moved to the tapped row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        fragment.callNumber(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
    }
}
