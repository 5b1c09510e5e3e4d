/*
 * Flips the session's auto-play flag on each click and swaps the settings button image to match.
 * The current value is read from the session, not from the button's look.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;

import com.cytatia.kaola.DrawableIds;

final class AutoPlayToggleListener implements View.OnClickListener {

    final HomeSettingFragment owner;

    AutoPlayToggleListener(HomeSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        if (!owner.session.isAutoPlay()) {
            owner.autoPlayButton.setImageResource(DrawableIds.setting_btn_on);
            owner.session.setAutoPlay(true);
        } else {
            owner.autoPlayButton.setImageResource(DrawableIds.setting_btn_off);
            owner.autoPlayButton.setVisibility(View.VISIBLE);
            owner.session.setAutoPlay(false);
        }
    }

}
