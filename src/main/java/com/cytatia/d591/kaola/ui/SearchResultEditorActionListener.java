/*
 * On the keyboard's search action, hides the keyboard and lets searchFromInput read the result
 * screen's box. It returns true to consume the action and false for any other action, which leaves
 * it to the default handling.
 */
package com.cytatia.d591.kaola.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action starts a new search from the result screen's box.
 */
class SearchResultEditorActionListener implements TextView.OnEditorActionListener {
    final SearchResultActivity activity;

    SearchResultEditorActionListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideKeyboard();
            activity.searchFromInput();
            return true;
        }
        return false;
    }
}
