/*
 * The overload with an id lets FrameParser reply with the id of the frame it acks.
 */
package com.draroren.connectivity.protocol;

/**
 * Sends frames to the car.
 */
public interface ProtocolSource {
	void send(byte channel, byte type, byte[] frame);

	void send(int id, byte channel, byte type, byte[] frame);
}
