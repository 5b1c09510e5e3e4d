/*
 * Two fire-and-forget commands; neither returns anything to its caller.
 */
package com.draroren.connectivity.proxy;

/**
 * Switches voice recognition on the car on and off; the answer comes back through
 * IVRStateNotifyListener.
 */
public interface IVRCtlProxy {
	void StartVR();

	void StopVR();
}
