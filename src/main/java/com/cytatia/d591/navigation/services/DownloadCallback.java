package com.cytatia.d591.navigation.services;

/**
 * Tells the offline-map screen about download progress.
 */
public interface DownloadCallback {
    /** Some task's status or progress changed. */
    void refresh();

    /**
     * A download finished: isNew when it was added to the end of the downloaded list, else pos is
     * its row there.
     */
    void onTaskFinished(boolean isNew, int pos);
}
