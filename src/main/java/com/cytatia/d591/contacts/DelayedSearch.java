/*
 * Runnable that runs the first search, opening the soft keyboard first when the search field has
 * focus.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The first search after the screen opens; brings up the keyboard if the field has focus.
 */
class DelayedSearch implements Runnable {
    private final SearchActivity activity;
    private final boolean focused;

    DelayedSearch(SearchActivity activity, boolean focused) {
        this.activity = activity;
        this.focused = focused;
    }

    @Override
    public void run() {
        // The keyboard is shown only when the field had focus when this runnable was made.
        if (focused) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.searchInput, 0);
        }
        // The search runs whether or not the keyboard was shown.
        activity.performSearch();
    }
}
