/*
 * Swaps the play history screen into the host activity's middle container when the favorites
 * page's history entry is tapped, building a new FragmentPlayHistory on each click.
 */
package com.cytatia.kaola.ui.fragment;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.cytatia.kaola.ViewIds;
import com.cytatia.d591.kaola.ui.FragmentPlayHistory;

final class AttentionHistoryClickListener implements View.OnClickListener {

    final HomeAttentionFragment owner;

    AttentionHistoryClickListener(HomeAttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {

        Log.i("HomeAttentionFragment", "onclick");
        final FragmentPlayHistory detailArrayFragment = new FragmentPlayHistory();
        final FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();

        // replace removes whatever fragment sits in home_fl_middle, and with no back stack entry,
        // Back does not bring it back.
        transaction.replace(ViewIds.home_fl_middle, detailArrayFragment).commit();
    }

}
