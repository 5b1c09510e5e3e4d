/*
 * Forwards voice dispatch callbacks to listener objects held by the voice service. Each call reads
 * the service's listener field at that moment, so a listener registered later takes effect on the
 * next command, and a null listener simply drops the event.
 */
package com.cytatia.voice;

import android.os.RemoteException;

/**
 * Relays the commands meant for other screens to the listeners they registered: an item number
 * to the item listener, PAGE_UP/PAGE_DOWN to the page listener, anything else as (name,
 * operation) to the application listener (the launcher).
 */
class ProtocolListenerImpl implements DispatchCallback {

    final VoiceManagerService service;

    ProtocolListenerImpl(VoiceManagerService service) {
        this.service = service;
    }

    @Override
    public void onItemSelected(int position) {
        try {
            if (service.itemSelectedListener != null) {
                service.itemSelectedListener.onItemSelected(position);
            }
        } catch (RemoteException e) {
            // A RemoteException, as when the listener's process has gone, is only logged, and the
            // voice flow carries on.
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String appName, String operation) {
        try {
            // Page commands never reach the application listener: PAGE_UP with no page listener is
            // dropped rather than passed on as an app event.
            if ("PAGE_UP".equals(operation)) {
                if (service.pageFlipListener != null) {
                    service.pageFlipListener.onPageUp();
                }
            } else if ("PAGE_DOWN".equals(operation)) {
                if (service.pageFlipListener != null) {
                    service.pageFlipListener.onPageDown();
                }
            } else if (service.applicationListener != null) {
                service.applicationListener.onApplicationEvent(appName, operation);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
