/*
 * Holds the ProtocolSource that ConnectivityHelper sets while a link is up, and sends one-byte
 * frames through it.
 */
package com.draroren.connectivity.protocol.helper;

import com.draroren.connectivity.protocol.ProtocolSource;

/**
 * Tells the car whether a trusted application is in front: 0 trusted, 1 not. Channel 6, payload
 * [status], resent until acked; dropped while there is no link.
 */
public class PhoneStatusController {
	static final byte CHANNEL_PHONE_STATUS = 6;
	private volatile ProtocolSource source;

	public void setProtocolSource(ProtocolSource source) {
		this.source = source;
	}

	public void setPhoneStatus(int status) {
		// Read once into a local, so a concurrent setProtocolSource(null) cannot null it between
		// the check and the send.
		ProtocolSource current = source;
		if (current != null) {
			current.send(CHANNEL_PHONE_STATUS, (byte) 1, new byte[] { (byte) status });
		}
	}
}
