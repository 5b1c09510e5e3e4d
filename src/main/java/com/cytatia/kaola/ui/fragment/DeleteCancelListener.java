/*
 * Closes the owner's current delete dialog without touching any file, record or list.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;

final class DeleteCancelListener implements View.OnClickListener {
    final HomeOfflineFragment owner;

    DeleteCancelListener(HomeOfflineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.deleteDialog.dismiss();
    }
}
