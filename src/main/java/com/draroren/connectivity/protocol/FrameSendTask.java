/*
 * Looks up its id in pendingFrames under ProtocolManager.lock, then sends outside the lock, so a
 * slow write does not hold it. A missing id sends nothing.
 */
package com.draroren.connectivity.protocol;

/**
 * Sends a stored frame again, unless it was acked or dropped in the meantime.
 */
final class FrameSendTask implements Runnable {
	final ProtocolManager owner;
	private final int id;

	FrameSendTask(ProtocolManager owner, int id) {
		this.owner = owner;
		this.id = id;
	}

	@Override
	public void run() {
		byte[] frame;
		synchronized (ProtocolManager.lock) {
			frame = owner.pendingFrames.get(id);
		}
		if (frame != null) {
			owner.sendRaw(frame);
		}
	}
}
