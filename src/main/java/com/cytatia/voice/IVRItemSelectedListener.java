package com.cytatia.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener registered through IVoiceManager; receives the position of the item that was selected.
 */
public interface IVRItemSelectedListener extends IInterface {
    void onItemSelected(int position) throws RemoteException;
}
