/*
 * Handles taps on top-level rows of the city list, where a row without children is itself a city
 * rather than a collapsible group.
 */
package com.cytatia.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.navigation.model.DownloadTask;

class DownloadGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final DownloadActivity activity;

    DownloadGroupClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // An empty child list marks a single city, such as the current-city row CityLoadTask puts
        // first; it is handled here and true consumes the click.
        if (activity.cityAdapter.getChildren().get(groupPosition).size() == 0) { // clicked to a single item
            DownloadTask downloadTask = activity.cityAdapter.getGroups().get(groupPosition);
            activity.handleTask(downloadTask);
            return true;
        }
        // Returning false leaves the list to expand or collapse a group that has children.
        return false;
    }
}
