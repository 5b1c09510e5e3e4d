/*
 * Alphabet-bar listener for the search screen that looks the letter up in the result cursor and
 * scrolls the result list to that row.
 */
package com.cytatia.d591.contacts;

/**
 * Jumps the search results to the first contact under the touched letter.
 */
class IndexClickListener implements IndexView.OnItemClickListener {
    private final SearchActivity activity;

    IndexClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String letter) {
        int position = ContactItemClickListener.positionOf(activity.adapter.getCursor(), letter);
        // A negative position means no row, and the list keeps its place.
        if (position >= 0) {
            activity.resultList.setSelection(position);
        }
    }
}
