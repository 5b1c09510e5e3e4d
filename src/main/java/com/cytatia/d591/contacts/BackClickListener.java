/*
 * Click listener that keeps the SearchActivity it was built with and calls finish on it when the
 * back view is tapped.
 */
package com.cytatia.d591.contacts;

import android.view.View;

/**
 * Closes the search screen.
 */
class BackClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    BackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
