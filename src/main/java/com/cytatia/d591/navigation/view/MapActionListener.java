/*
 * Called when the route-point bar's take button is clicked.
 */
package com.cytatia.d591.navigation.view;

public interface MapActionListener {
    void onDestClick();
}
