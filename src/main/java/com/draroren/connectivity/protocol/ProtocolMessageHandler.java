/*
 * Dispatches messages on whichever looper it is built with: what 1 hands the byte array to the
 * owner's FrameParser, what 2 writes it through sendRaw, and any other code is ignored.
 * ProtocolManager builds one for its parse thread and one for its send thread.
 */
package com.draroren.connectivity.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ProtocolMessageHandler extends Handler {
	final ProtocolManager owner;

	public ProtocolMessageHandler(ProtocolManager owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Posted Runnables such as the send tasks run directly and never reach this method;
		// messages arriving here carry a byte array.
		byte[] data = (byte[]) msg.obj;
		switch (msg.what) {
		case 1:
			owner.frameParser.parse(data);
			break;
		case 2:
			owner.sendRaw(data);
			break;
		default:
			break;
		}
	}
}
