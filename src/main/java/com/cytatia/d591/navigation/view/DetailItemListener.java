/*
 * Implemented by the screen that holds the detail pages; each method gets the zero-based position
 * of the page whose button was clicked.
 */
package com.cytatia.d591.navigation.view;

/**
 * The buttons of a detail page, each with the page's position.
 */
public interface DetailItemListener {
    void sharePoi(int position);

    void searchNearby(int position);

    void callPhone(int position);

    void closeActivity(int position);

    void onFavorite(int position);

    void onGo(int position);
}
