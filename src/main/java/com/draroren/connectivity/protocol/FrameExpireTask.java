/*
 * Runnable that hands its id to ProtocolManager.takeFrame, the same call FrameParser makes when an
 * ack arrives.
 */
package com.draroren.connectivity.protocol;

/**
 * Drops a stored frame that was not acked in time.
 */
final class FrameExpireTask implements Runnable {
	final ProtocolManager owner;
	private final int id;

	FrameExpireTask(ProtocolManager owner, int id) {
		this.owner = owner;
		this.id = id;
	}

	@Override
	public void run() {
		owner.takeFrame(id);
	}
}
