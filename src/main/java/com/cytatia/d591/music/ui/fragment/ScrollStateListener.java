/*
 * Copies each list scroll-state change into SongFragment.scrollState, which refreshIfIdle reads.
 * When scrolling stops, it redraws the adapter if the hosting ListMusicActivity reports no pending
 * duration ids.
 */
package com.cytatia.d591.music.ui.fragment;

import android.util.Log;
import android.widget.AbsListView;

import com.cytatia.music.ListMusicActivity;

import java.util.List;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final SongFragment fragment;

    ScrollStateListener(SongFragment songFragment) {
        super();
        this.fragment = songFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.fragment.scrollState = scrollState;
        Log.i("SongFragment", "onScrollStateChanged  scrollState:" + this.fragment.scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The cast requires the fragment to be hosted by ListMusicActivity. A null list leads
            // to no refresh; only an empty list triggers one.
            List<String> list = ((ListMusicActivity) this.fragment.getActivity()).getPendingDurationIds();
            if (list != null && 0 == list.size()) {
                fragment.refreshAdapter();
            }
        }

    }
}
