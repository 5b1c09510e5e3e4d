/*
 * Drives a bonded device's RFCOMM socket from both ends through Robolectric's Bluetooth shadows.
 * Bytes written to the shadow's input stream feeder reach the phone as if received, and bytes the
 * phone writes are read back from the output stream sink. frame() builds the wire bytes, read()
 * rebuilds each received frame with frame() to check its layout and checksum, and take() adds the
 * ack. The car must exist before the phone connects.
 */
package com.draroren.connectivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

/**
 * Test-side car (stand-in for the head unit, a device): a bonded Bluetooth device on Robolectric's
 * shadows whose RFCOMM socket the phone connects to. It writes frames to the phone (park state,
 * voice recognition answers, music keys, acks) and reads the frames the phone sends, in the wire
 * layout 'D' 'L' channel type idH idL length payload xor '\r' '\n' (xor over all bytes before it).
 * Types: 0 once, 1 ack needed, 2 ack. Channels: 1 application, 2 music, 3 navigation, 4 voice
 * recognition, 5 park state, 6 phone status.
 */
public class TestCar {
	public static final String ADDRESS = "00:11:22:33:44:55";
	private final BluetoothSocket socket;
	private final ShadowBluetoothSocket shadow;
	/**
	 * Id for the next frame the car sends through send(); it counts up by one per frame.
	 */
	private int nextId = 0x7000;

	/** Enables the adapter and bonds the car; make it before the phone connects. */
	public TestCar() throws IOException {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		// The shadow of this one socket is what refuse, hangUp, write and the reads act on.
		shadow = shadowOf(socket);
	}

	/** The car does not answer: the phone's connect fails. */
	public void refuse() throws IOException {
		// The exception is set on the shadow, so a later connect on this socket throws it.
		shadow.setConnectException(new IOException("no answer from the car"));
		socket.close();
	}

	/** The car ends the link. */
	public void hangUp() throws IOException {
		shadow.getInputStreamFeeder().close();
	}

	public static byte[] frame(int channel, int type, int id, int... payload) {
		// The frame holds the payload plus 10 fixed bytes: 7 header bytes, the checksum, CR and
		// LF.
		byte[] data = new byte[10 + payload.length];
		data[0] = 'D';
		data[1] = 'L';
		data[2] = (byte) channel;
		data[3] = (byte) type;
		// The id is split into a high byte and a low byte; for example 0x7001 gives 0x70 then
		// 0x01.
		data[4] = (byte) (id >> 8);
		data[5] = (byte) id;
		data[6] = (byte) payload.length;
		for (int i = 0; i < payload.length; i++) {
			data[7 + i] = (byte) payload[i];
		}
		// The checksum slot starts at zero and takes the xor of every byte before it. For example,
		// frame(2, 1, 0x7000) gives 0x44^0x4C = 0x08, then ^2 = 0x0A, ^1 = 0x0B, ^0x70 = 0x7B, and
		// the zero id low byte and zero length leave 0x7B.
		for (int i = 0; i < 7 + payload.length; i++) {
			data[7 + payload.length] ^= data[i];
		}
		data[8 + payload.length] = '\r';
		data[9 + payload.length] = '\n';
		return data;
	}

	/** Writes the frames in one piece. */
	public void write(byte[]... frames) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] frame : frames) {
			out.write(frame);
		}
		// All frames go out in one feeder write, so the phone can receive several frames together.
		// frameWithBadChecksumIsSkipped relies on this to send a bad frame and a good one
		// together.
		shadow.getInputStreamFeeder().write(out.toByteArray());
		shadow.getInputStreamFeeder().flush();
	}

	/** Sends a frame that wants an ack. */
	public void send(int channel, int... payload) throws IOException {
		write(frame(channel, 1, nextId++, payload));
	}

	public void ack(byte[] frame) throws IOException {
		// The ack reuses the frame's channel and id, with type 2 and an empty payload.
		write(frame(frame[2], 2, id(frame)));
	}

	/** The next frame from the phone, or null when none comes within the time; checks its layout. */
	public byte[] read(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// The head is the 7 bytes up to and including the length byte. The rest is the payload
		// plus the checksum, CR and LF, hence length + 3.
		byte[] head = readBytes(7, end);
		if (head == null) {
			return null;
		}
		// The rest gets 2 more seconds past the deadline, so a frame whose head came in time is
		// not cut off.
		byte[] rest = readBytes((head[6] & 0xff) + 3, end + 2000);
		byte[] frame = Arrays.copyOf(head, head.length + rest.length);
		System.arraycopy(rest, 0, frame, head.length, rest.length);
		// Rebuilding from the frame's channel, type, id and payload recomputes the checksum and
		// terminators. Any difference fails the test with both byte lists shown.
		assertEquals("frame layout", Arrays.toString(frame(frame[2], frame[3], id(frame), payloadInts(frame))),
				Arrays.toString(frame));
		return frame;
	}

	public byte[] read() throws Exception {
		return read(10000);
	}

	/** Reads the next frame and acks it when it wants an ack. */
	public byte[] take() throws Exception {
		byte[] frame = read();
		// Type 1 wants an ack, so the phone stops resending this frame.
		if (frame != null && frame[3] == 1) {
			ack(frame);
		}
		return frame;
	}

	private byte[] readBytes(int count, long end) throws Exception {
		InputStream sink = shadow.getOutputStreamSink();
		// Polling available() every 10 ms keeps the read from blocking past the deadline.
		while (sink.available() < count) {
			if (System.currentTimeMillis() > end) {
				return null;
			}
			Thread.sleep(10);
		}
		byte[] data = new byte[count];
		assertEquals(count, sink.read(data));
		return data;
	}

	public static int id(byte[] frame) {
		// Masking with 0xff stops high bytes from sign-extending; bytes 0x70 and 0x01 give 0x7001.
		return ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
	}

	private static int[] payloadInts(byte[] frame) {
		int[] payload = new int[frame[6] & 0xff];
		for (int i = 0; i < payload.length; i++) {
			payload[i] = frame[7 + i];
		}
		return payload;
	}

	/** "channel type [payload]", e.g. "6 1 [1]". */
	public static String show(byte[] frame) {
		// A null frame gives null, so show(read(...)) can be compared directly when nothing
		// arrives.
		return frame == null ? null : frame[2] + " " + frame[3] + " " + Arrays.toString(payloadInts(frame));
	}
}
