/*
 * Editor-action listener on the search field that handles only the search and done keys: it hides
 * the keyboard and searches.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's search or done key hides the keyboard and searches.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    private final SearchActivity activity;

    EditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false, so the field handles them itself.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of the field that sent the action.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        activity.performSearch();
        // Returning true consumes the action, so the field adds no default handling.
        return true;
    }
}
