/*
 * Routes a tap in the category content list to the detail screen of the tapped content, which
 * DetailLauncher picks by type.
 */
package com.cytatia.d591.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail of the tapped album or radio.
 */
class ContentItemClickListener implements AdapterView.OnItemClickListener {
    final ContentListActivity activity;

    ContentItemClickListener(ContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as the index into contents with no header offset.
        DetailLauncher.open(activity, activity.contents.get(position));
    }
}
