/*
 * CursorAdapter for the search results that shows name and number from the search cursor, with a
 * fixed placeholder photo.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatia.d591.dalink.R;

/**
 * Rows of the search results: name and number, as on the contacts tab.
 */
class SearchAdapter extends CursorAdapter {
    private final SearchActivity activity;

    SearchAdapter(SearchActivity activity, Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        this.activity = activity;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false);
        ((ImageView) view.findViewById(R.id.contact_photo)).setImageResource(ResDrawable.contact_header);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.contact_name)).setText(
                cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)));
        ((TextView) view.findViewById(R.id.contact_number)).setText(
                cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
    }
}
