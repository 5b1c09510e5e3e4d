/*
 * Opens OfflineDownloadListActivity when the in-progress downloads row of the offline page is
 * tapped, using the owner's activity as the intent's context.
 */
package com.cytatia.kaola.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cytatia.d591.kaola.ui.OfflineDownloadListActivity;

final class OfflineListOpenListener implements View.OnClickListener {
    final HomeOfflineFragment owner;

    OfflineListOpenListener(HomeOfflineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(owner.getActivity(), OfflineDownloadListActivity.class);
        owner.startActivity(intent);
    }
}
