/*
 * Implemented by whoever loads pages; PullLayout shows its progress bar before calling it.
 */
package com.cytatia.d591.navigation.view;

/**
 * Called when the list is pulled past its "previous page" header.
 */
public interface PanelCallback {
    void onLoadPrevious();
}
