/*
 * CtlProxy sends each call as a channel 1 frame carrying the type's ordinal and a start or stop
 * flag.
 */
package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.ApplicationType;

/**
 * Tells the car which of the suite's applications started or stopped.
 */
public interface IApplicationCtlProxy {
	void notifyApplicationStarted(ApplicationType type);

	void notifyApplicationStopped(ApplicationType type);
}
