/*
 * Shows the owner's prebuilt clear-offline-files dialog; initViews must have created clearDialog
 * before any click.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;

final class DeleteButtonClickListener implements View.OnClickListener {

    final HomeSettingFragment owner;

    DeleteButtonClickListener(HomeSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.clearDialog.show();

    }
}
