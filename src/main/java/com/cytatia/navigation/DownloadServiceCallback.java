package com.cytatia.navigation;

import android.view.View;

import com.cytatia.d591.navigation.services.DownloadCallback;

/**
 * Receives notices from the download service and refreshes DownloadActivity's city list and
 * downloaded list, reached through the connection that registered it.
 */
class DownloadServiceCallback implements DownloadCallback {
    final DownloadServiceConnection connection;

    DownloadServiceCallback(DownloadServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void refresh() {
        connection.activity.cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskFinished(boolean isNew, int position) {
        if (isNew) {
            connection.activity.emptyView.setVisibility(View.GONE);
            // A newly finished task is taken to be the last entry of the downloaded list, so with
            // 3 items the insert is signalled at position 2.
            int newPosition = connection.activity.downloadedAdapter.getItems().size() - 1;
            connection.activity.downloadedAdapter.notifyItemInserted(newPosition);
        } else if (position > -1) {
            connection.activity.downloadedAdapter.notifyItemChanged(position);
        }
    }
}
