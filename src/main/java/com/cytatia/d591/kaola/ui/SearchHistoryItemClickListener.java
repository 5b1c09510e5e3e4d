/*
 * Runs a search again from a tapped history row, reading the keyword by position from
 * SearchActivity.histories and passing false to goSearchResult.
 */
package com.cytatia.d591.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Searches a stored keyword again without storing it twice. The adapter's getItem gives null, so
 * the keyword is read from the activity's list.
 */
class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes histories directly, so the list must not have header views.
        activity.goSearchResult(activity.histories.get(position).getKeyword(), false);
    }
}
