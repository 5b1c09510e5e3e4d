/*
 * Turns a tap on a city inside an expanded group into a download action: the child is looked up in
 * the adapter's nested lists by group and child position and passed to the activity's handleTask.
 */
package com.cytatia.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.navigation.model.DownloadTask;

class DownloadChildClickListener implements ExpandableListView.OnChildClickListener {
    final DownloadActivity activity;

    DownloadChildClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        DownloadTask downloadTask = activity.cityAdapter.getChildren().get(groupPosition).get(childPosition);
        activity.handleTask(downloadTask);
        // Returning true marks the click as handled.
        return true;
    }
}
