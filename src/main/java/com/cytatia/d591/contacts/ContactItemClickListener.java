/*
 * Alphabet-bar listener that turns a letter into a row of the contact cursor and scrolls the
 * fragment's list to that row.
 */
package com.cytatia.d591.contacts;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Jumps the contact list to the first contact under the letter touched on the alphabet bar.
 */
class ContactItemClickListener implements IndexView.OnItemClickListener {
    private final FragmentContact fragment;

    ContactItemClickListener(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String letter) {
        int position = positionOf(fragment.getAdapter().getCursor(), letter);
        if (position >= 0) {
            fragment.getListView().setSelection(position);
        }
    }

    /**
     * The first row under the letter: from the provider's address-book index when the cursor
     * carries one, else the first sort key starting with it ("#": with no letter). -1 if none.
     */
    static int positionOf(Cursor cursor, String letter) {
        if (cursor == null) {
            return -1;
        }
        // The provider's index arrays are read from the cursor's extras, which hold title and
        // count pairs in list order.
        Bundle extras = cursor.getExtras();
        String[] titles = extras.getStringArray("android.provider.extra.ADDRESS_BOOK_INDEX_TITLES");
        int[] counts = extras.getIntArray("android.provider.extra.ADDRESS_BOOK_INDEX_COUNTS");
        if (titles != null && counts != null) {
            // The position is the sum of the counts before the matching title, e.g. titles
            // {"A","B"} and counts {3,2} put "B" at row 3.
            int position = 0;
            // Stops at the shorter of the two arrays, so a title without a count is never read.
            for (int i = 0; i < titles.length && i < counts.length; i++) {
                if (titles[i].equalsIgnoreCase(letter)) {
                    return position;
                }
                position += counts[i];
            }
            // When the cursor has index arrays and the letter is not among their titles, the
            // result is -1; the sort-key scan below is not tried.
            return -1;
        }
        int column = cursor.getColumnIndex(Phone.SORT_KEY_PRIMARY);
        // Moves the cursor row by row until moveToPosition fails past the end, and a missing
        // sort-key column skips the scan.
        for (int row = 0; column >= 0 && cursor.moveToPosition(row); row++) {
            String key = cursor.getString(column);
            // A null or empty sort key counts as "#".
            char first = key == null || key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
            // "#" matches the first key whose first character is outside A to Z, such as a digit;
            // any other letter must equal that uppercased first character.
            if (letter.equals("#") ? first < 'A' || first > 'Z' : letter.charAt(0) == first) {
                return row;
            }
        }
        return -1;
    }
}
