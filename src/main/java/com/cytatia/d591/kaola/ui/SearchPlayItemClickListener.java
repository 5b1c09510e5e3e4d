/*
 * Reads the tapped programme result through the list and passes its aid to requestAudioDetail. A
 * row that is not a Search, including null, does nothing.
 */
package com.cytatia.d591.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Search;

/**
 * Fetches the tapped programme's details (result 9), which then play.
 */
class SearchPlayItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchPlayItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Search) {
            activity.requestAudioDetail(((Search) item).getAid());
        }
    }
}
