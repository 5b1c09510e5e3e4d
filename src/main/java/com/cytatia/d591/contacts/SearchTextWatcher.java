/*
 * Text watcher that reacts only after an edit is done, starting a search through the activity.
 */
package com.cytatia.d591.contacts;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again on every change of the search text.
 */
class SearchTextWatcher implements TextWatcher {
    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change, each typed or deleted character included, starts a new search.
        activity.performSearch();
    }
}
