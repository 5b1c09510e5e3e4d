/*
 * CursorAdapter for the contacts tab that binds name, number and photo per row and feeds the
 * fragment's shared photo queue.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatia.d591.dalink.R;

/**
 * Rows of the contacts tab: photo, name and number. A photo not yet cached is queued in
 * fragment.contactIds and loaded by PhotoLoader while the list is not scrolling.
 */
class ContactAdapter extends CursorAdapter {
    private final FragmentContact fragment;
    /** Set by ScrollListener while the list moves; photos wait until it stops. */
    boolean scrolling;

    ContactAdapter(FragmentContact fragment, Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        this.fragment = fragment;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.contact_name)).setText(
                cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)));
        ((TextView) view.findViewById(R.id.contact_number)).setText(
                cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
        ImageView photo = (ImageView) view.findViewById(R.id.contact_photo);
        // Photos are cached and queued by contact id, not by row, so rows of one contact with
        // several numbers share one photo.
        long contactId = cursor.getLong(cursor.getColumnIndex(Phone.CONTACT_ID));
        Bitmap bitmap = fragment.bitmapCache.get(contactId);
        if (bitmap != null) {
            photo.setImageBitmap(bitmap);
            // A cached photo is final for this row; nothing is queued.
            return;
        }
        // The placeholder goes in first, so a recycled row never shows the last contact's photo
        // while this one loads.
        photo.setImageResource(ResDrawable.contact_header);
        // Only contacts with a PHOTO_ID above 0 are queued, and the contains check stops a row
        // that is bound again from queuing the same id twice.
        if (cursor.getLong(cursor.getColumnIndex(Phone.PHOTO_ID)) > 0
                && !fragment.contactIds.contains(contactId)) {
            fragment.contactIds.add(contactId);
            loadPhotos();
        }
    }

    /** Starts loading the queued photos unless the list scrolls or a load is running. */
    void loadPhotos() {
        // A pendingCount of 0 means no PhotoLoader is running; a running loader calls this again
        // when it ends, which picks up ids queued meanwhile.
        if (!scrolling && fragment.pendingCount == 0 && !fragment.contactIds.isEmpty()) {
            new PhotoLoader(fragment).start();
        }
    }
}
