package com.cytatia.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener registered through IVoiceManager; receives an event name together with its state
 * string.
 */
public interface IVRApplicationListener extends IInterface {
    void onApplicationEvent(String event, String state) throws RemoteException;
}
