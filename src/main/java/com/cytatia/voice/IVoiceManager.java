package com.cytatia.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface of the voice service: start and stop recognition, speak text, and register the
 * three listener types.
 */
public interface IVoiceManager extends IInterface {
    void registerApplicationListener(IVRApplicationListener listener) throws RemoteException;

    void registerItemSelectedListener(IVRItemSelectedListener listener) throws RemoteException;

    void registerPageFlipListener(IVRPageFlipListener listener) throws RemoteException;

    void speak(String text, int volume) throws RemoteException;

    void startVoice() throws RemoteException;

    void stopVoice() throws RemoteException;
}
