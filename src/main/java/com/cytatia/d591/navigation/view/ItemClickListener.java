/*
 * Both methods receive the position that the card was given through setPosition.
 */
package com.cytatia.d591.navigation.view;

/**
 * The map's bottom panel: its detail area and its go button.
 */
public interface ItemClickListener {
    void onDetailClick(int index);

    void onNaviClick(int index);
}
