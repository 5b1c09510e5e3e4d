/*
 * Scroll listener that sets the adapter's scrolling flag from the scroll state and asks it to load
 * queued photos on every state change.
 */
package com.cytatia.d591.contacts;

import android.widget.AbsListView;

/**
 * Holds the photo loads back while the contact list scrolls and starts them when it stops.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    private final FragmentContact fragment;

    ScrollListener(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ContactAdapter adapter = fragment.getAdapter();
        if (adapter != null) {
            // Both touch scrolling and flinging count as scrolling; only the idle state clears the
            // flag.
            adapter.scrolling = scrollState != SCROLL_STATE_IDLE;
            // Called on every change; while scrolling it does nothing, and on reaching idle it
            // starts the photos queued during the scroll.
            adapter.loadPhotos();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
