/*
 * Connection.read calls onReceive with each chunk as read, not yet split into frames.
 */
package com.draroren.connectivity.protocol;

/**
 * Takes the bytes read from the car.
 */
public interface ProtocolSink {
	void onReceive(byte[] data);
}
