/*
 * Click listener that asks the SearchActivity it was built with to clear its search.
 */
package com.cytatia.d591.contacts;

import android.view.View;

/**
 * Empties the search field.
 */
class CancelClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    CancelClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearSearch();
    }
}
