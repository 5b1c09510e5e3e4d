package com.cytatia.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener registered through IVoiceManager for page-up and page-down requests; neither takes
 * arguments.
 */
public interface IVRPageFlipListener extends IInterface {
    void onPageUp() throws RemoteException;

    public void onPageDown() throws RemoteException;
}
