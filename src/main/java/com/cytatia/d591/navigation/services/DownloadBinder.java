/*
 * Hands a bound screen the running DownloadService itself, so it can call its methods directly.
 */
package com.cytatia.d591.navigation.services;

import android.os.Binder;

public class DownloadBinder extends Binder {
    private final DownloadService service;

    DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public DownloadService getService() {
        return service;
    }
}
