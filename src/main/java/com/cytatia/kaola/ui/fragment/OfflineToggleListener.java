/*
 * Flips the session's offline flag on each click and repaints the offline button to match. The
 * current value is read from the session, so the image follows the stored state.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;

import com.cytatia.kaola.DrawableIds;

final class OfflineToggleListener implements View.OnClickListener {
    final HomeSettingFragment owner;

    OfflineToggleListener(HomeSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        if (!owner.session.isOfflineEnabled()) {
            owner.offlineButton.setImageResource(DrawableIds.setting_btn_on);
            owner.session.setOfflineEnabled(true);
        } else {
            owner.offlineButton.setImageResource(DrawableIds.setting_btn_off);
            owner.session.setOfflineEnabled(false);

        }
    }

}
