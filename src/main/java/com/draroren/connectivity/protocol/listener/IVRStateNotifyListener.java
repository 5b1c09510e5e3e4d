/*
 * Called on the parse thread; success is true for any nonzero status byte.
 */
package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;

/**
 * Receives the car's answer to StartVR and StopVR.
 */
public interface IVRStateNotifyListener {
	void VRStateChangedNotify(VoiceRecgCtlCommand command, boolean success);
}
