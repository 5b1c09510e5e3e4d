/*
 * Removes a downloaded city when its delete control is used: it cancels the city's task in the
 * bound download service, drops the row from the adapter's list and swaps in the empty view once
 * no rows remain.
 */
package com.cytatia.navigation;

import android.view.View;

import com.draroren.navigation.model.DownloadTask;
import com.cytatia.d591.navigation.adapter.DeleteListener;

class DeleteItemListener implements DeleteListener {
    final DownloadActivity activity;

    DeleteItemListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        DownloadTask downloadTask = activity.downloadedAdapter.getItems().get(position);
        // activity.downloadService is set by DownloadServiceConnection, so the service must be
        // connected before a delete happens.
        activity.downloadService.cancelTask(downloadTask.getCityId(), downloadTask.getCount(),
                downloadTask.getSize());
        // The item leaves the backing list before notifyItemRemoved, so the adapter's count
        // already matches the removal it animates.
        activity.downloadedAdapter.getItems().remove(position);
        activity.downloadedAdapter.notifyItemRemoved(position);
        if (activity.downloadedAdapter.getItemCount() == 0) {
            activity.downloadedList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
