/*
 * Set on SuggestionAdapter; both calls receive the hint's text as read at the moment of the tap.
 */
package com.cytatia.d591.navigation.adapter;

/**
 * Actions on a search hint: the row, and its fill button, which copies the text into the search
 * box.
 */
public interface SearchHintListener {
    void onHintClick(int position, String content);

    void onHintFill(String content);
}
