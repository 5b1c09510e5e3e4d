/*
 * Background thread that scans phone rows for the first name that is not plain ASCII and stores
 * whether its sort key holds a Latin letter, both in a static and in preferences.
 */
package com.cytatia.d591.contacts;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Finds out once whether the provider's sort keys spell names in Latin letters (pinyin), which
 * search by initials needs: the sort key of the first name that is not plain ASCII tells.
 */
class SortKeyProbe extends Thread {
    private final FragmentContact fragment;
    private final SharedPreferences prefs;

    SortKeyProbe(FragmentContact fragment, SharedPreferences prefs) {
        this.fragment = fragment;
        this.prefs = prefs;
    }

    @Override
    public void run() {
        // Only two columns are asked for, so index 0 below is the name and index 1 is the sort
        // key.
        Cursor cursor = fragment.context.getContentResolver().query(Phone.CONTENT_URI,
                new String[] { Phone.DISPLAY_NAME, Phone.SORT_KEY_PRIMARY }, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                // Null and all-ASCII names are skipped, since their sort keys would hold Latin
                // letters anyway and prove nothing.
                if (name == null || name.matches("\\p{ASCII}*")) {
                    continue;
                }
                String sortKey = cursor.getString(1);
                // One Latin letter anywhere in the sort key is enough to count as support.
                boolean support = sortKey != null && sortKey.matches(".*[A-Za-z].*");
                FragmentContact.supportSortKey = support;
                // save_sort_key marks the probe as done; when no non-ASCII name exists nothing is
                // saved, and the answer stays open.
                prefs.edit().putBoolean("save_sort_key", true).putBoolean("support_sort_key", support).apply();
                return;
            }
        } finally {
            // The cursor is closed even after the early return above.
            cursor.close();
        }
    }
}
