/*
 * Defines the binder interface clients use to drive the voice service: start and stop voice, speak
 * a text at a volume, and register three kinds of listener. Stub decodes numbered transactions
 * into these methods. asInterface hands same-process callers the Stub directly and wraps remote
 * binders in VoiceManagerProxy. Each handled call writes a reply status for the caller.
 */
package com.cytatia.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVoiceManager extends IInterface {
    void registerApplicationListener(IVRApplicationListener listener) throws RemoteException;

    void registerItemSelectedListener(IVRItemSelectedListener listener) throws RemoteException;

    void registerPageFlipListener(IVRPageFlipListener listener) throws RemoteException;

    void speak(String text, int volume) throws RemoteException;

    void startVoice() throws RemoteException;

    void stopVoice() throws RemoteException;

    public static abstract class Stub extends Binder implements IVoiceManager {
        public Stub() {
            super();
            this.attachInterface(this, "com.cytatia.d591.voice.IVoiceManager");
        }

        public static IVoiceManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.cytatia.d591.voice.IVoiceManager");
            return localInterface != null && localInterface instanceof IVoiceManager
                    ? (IVoiceManager) localInterface : new VoiceManagerProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            // Codes are 1 start, 2 stop, 3 speak, 4 item-selected, 5 application and 6 page-flip
            // registration. This order differs from the order of the interface methods, and any
            // sender must use the same numbers.
            switch(code) {
                case 1: {
                    data.enforceInterface("com.cytatia.d591.voice.IVoiceManager");
                    this.startVoice();
                    // writeNoException puts a success header in the reply, which the caller checks
                    // before returning.
                    reply.writeNoException();
                    break;
                }
                case 2: {
                    data.enforceInterface("com.cytatia.d591.voice.IVoiceManager");
                    this.stopVoice();
                    reply.writeNoException();
                    break;
                }
                case 3: {
                    data.enforceInterface("com.cytatia.d591.voice.IVoiceManager");
                    // The text is read before the volume, so a sender must write them in that
                    // order.
                    this.speak(data.readString(), data.readInt());
                    reply.writeNoException();
                    break;
                }
                case 4: {
                    data.enforceInterface("com.cytatia.d591.voice.IVoiceManager");
                    // The received binder is turned into a listener by that listener's own
                    // Stub.asInterface. A null binder therefore registers null, and a remote one
                    // becomes a proxy.
                    this.registerItemSelectedListener(IVRItemSelectedListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case 5: {
                    data.enforceInterface("com.cytatia.d591.voice.IVoiceManager");
                    this.registerApplicationListener(IVRApplicationListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case 6: {
                    data.enforceInterface("com.cytatia.d591.voice.IVoiceManager");
                    this.registerPageFlipListener(IVRPageFlipListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case INTERFACE_TRANSACTION: {
                    // Replies with the descriptor when the framework asks which interface this is;
                    // no status header is written.
                    reply.writeString("com.cytatia.d591.voice.IVoiceManager");
                    break;
                }
                default: {
                    // Codes not handled above go to Binder's default handling, which returns false
                    // for codes it does not recognize.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
                }
            }

            return handled;
        }
    }
}
