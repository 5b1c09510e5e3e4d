/*
 * Acts only on the keyboard's search action: it hides the keyboard and passes the box text to
 * goSearchResult with true. Any other action returns false so the default handling still runs.
 */
package com.cytatia.d591.kaola.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action searches the typed keyword and stores it in the history.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideKeyboard();
            // The text is passed exactly as typed.
            activity.goSearchResult(activity.searchText.getText().toString(), true);
            return true;
        }
        return false;
    }
}
