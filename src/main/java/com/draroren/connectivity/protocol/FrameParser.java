/*
 * Keeps unparsed bytes in buffer across reads, joins each new chunk to them and scans for complete
 * frames. A frame is 'D''L', channel, type, a two-byte id, length, payload, an XOR checksum and CR
 * LF. Damaged bytes are skipped one at a time, and an incomplete tail waits for the next call.
 * parse and reset share the parser's lock, so a reset cannot cut into a scan.
 */
package com.draroren.connectivity.protocol;

import com.draroren.connectivity.protocol.listener.IMusicListener;
import com.draroren.connectivity.protocol.listener.IParkListener;
import com.draroren.connectivity.protocol.listener.IVRStateNotifyListener;
import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicQueryType;
import com.draroren.connectivity.proxy.enums.ParkState;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.draroren.connectivity.util.Log2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cuts the bytes read from the car into frames (layout of ProtocolManager.send), acks type 1
 * frames, hands acks (type 2) to ProtocolManager.takeFrame and the payload to the listeners:
 * channel 2 music [0, query] | [1, command] | [2, a, b, c] item select | [3, a, b, c, d] list
 * items | [4, a, b, c] display index; 4 voice recognition [command, 1 ok | 0 failed]; 5 park
 * [state]. Runs on the parse thread.
 */
public final class FrameParser {
	static final int CHANNEL_MUSIC = 2;
	static final int CHANNEL_VR = 4;
	static final int CHANNEL_PARK = 5;

	/** Filled by ConnectivityHelper; they outlive the links. */
	public static final List<IMusicListener> musicListeners = new CopyOnWriteArrayList<IMusicListener>();
	public static final List<IVRStateNotifyListener> vrListeners = new CopyOnWriteArrayList<IVRStateNotifyListener>();
	public static volatile IParkListener parkListener;

	final ProtocolManager owner;
	private byte[] buffer = new byte[0];

	FrameParser(ProtocolManager owner) {
		this.owner = owner;
	}

	synchronized void reset() {
		buffer = new byte[0];
	}

	synchronized void parse(byte[] data) {
		byte[] joined = Arrays.copyOf(buffer, buffer.length + data.length);
		System.arraycopy(data, 0, joined, buffer.length, data.length);
		int start = 0;
		// 10 is the size of a frame with an empty payload: 7 header bytes, the checksum, CR and
		// LF.
		while (joined.length - start >= 10) {
			// Read as unsigned, so payloads run from 0 to 255 bytes.
			int length = joined[start + 6] & 0xff;
			if (joined[start] != 'D' || joined[start + 1] != 'L') {
				start++;
				continue;
			}
			if (joined.length - start < 10 + length) {
				// A header was found but the frame is incomplete: stop, and keep from start on for
				// the next call.
				break;
			}
			byte checkSum = 0;
			// The checksum is the XOR of every byte from 'D' through the last payload byte. For a
			// 1-byte payload that covers start to start+7, with the checksum at start+8, CR LF at
			// start+9 and start+10, and the next frame at start+11.
			for (int i = start; i <= start + 6 + length; i++) {
				checkSum ^= joined[i];
			}
			int end = start + 7 + length;
			if (checkSum != joined[end] || joined[end + 1] != '\r' || joined[end + 2] != '\n') {
				// not a frame: drop one byte and look for the next 'D''L'
				start++;
				continue;
			}
			// The id is big-endian, high byte first, giving 0 to 65535.
			int id = ((joined[start + 4] & 0xff) << 8) | (joined[start + 5] & 0xff);
			onFrame(joined[start + 2], joined[start + 3], id, Arrays.copyOfRange(joined, start + 7, end));
			start = end + 3;
		}
		// Everything before start has been consumed or skipped; the rest, possibly a partial
		// frame, is kept.
		buffer = Arrays.copyOfRange(joined, start, joined.length);
	}

	private void onFrame(byte channel, byte type, int id, byte[] payload) {
		if (type == 2) {
			owner.takeFrame(id);
			return;
		}
		if (type == 1) {
			// The ack echoes the frame's id and channel with an empty payload and goes out before
			// the payload is handled.
			owner.send(id, channel, (byte) 2, new byte[0]);
		}
		try {
			dispatch(channel, payload);
		} catch (IndexOutOfBoundsException e) {
			Log2.error(ProtocolManager.TAG, "unknown frame on channel " + channel, e);
		}
	}

	private void dispatch(int channel, byte[] payload) {
		if (channel == CHANNEL_PARK) {
			IParkListener listener = parkListener;
			if (listener != null) {
				listener.onParkState(ParkState.values()[payload[0]]);
			}
		} else if (channel == CHANNEL_VR) {
			VoiceRecgCtlCommand command = VoiceRecgCtlCommand.values()[payload[0]];
			for (IVRStateNotifyListener listener : vrListeners) {
				listener.VRStateChangedNotify(command, payload[1] != 0);
			}
		} else if (channel == CHANNEL_MUSIC) {
			for (IMusicListener listener : musicListeners) {
				switch (payload[0]) {
				case 0:
					listener.onQuery(MusicQueryType.values()[payload[1]]);
					break;
				case 1:
					listener.onMusicOperationRequestReceived(MusicCtlCommand.values()[payload[1]]);
					break;
				case 2:
					listener.onItemSelect(payload[1] & 0xff, payload[2] & 0xff, payload[3] & 0xff);
					break;
				case 3:
					listener.onListItems(payload[1] & 0xff, payload[2] & 0xff, payload[3] & 0xff, payload[4] & 0xff);
					break;
				case 4:
					listener.onChangeDisplayIndex(payload[1] & 0xff, payload[2] & 0xff, payload[3] & 0xff);
					break;
				default:
					break;
				}
			}
		}
	}
}
