/*
 * Owns one RFCOMM socket to a device address. connect opens it and the output stream; read then
 * loops on the input, handing each chunk to a ProtocolSink; send writes frames. connected is
 * volatile, so close from another thread ends the read loop after its current read. connect calls
 * close on failure, and read calls it when the stream ends.
 */
package com.draroren.connectivity.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.draroren.connectivity.protocol.ProtocolSink;
import com.draroren.connectivity.util.Log2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Bluetooth RFCOMM link (serial port profile) to the car.
 */
public class Connection {
	static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	static String TAG = Connection.class.getSimpleName();
	private final String address;
	private BluetoothSocket socket;
	private OutputStream outputStream;
	private volatile boolean connected = false;

	public Connection(String address) {
		this.address = address;
	}

	/**
	 * Opens the link; blocks until it is up or has failed.
	 */
	public boolean connect() {
		try {
			socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
					.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			outputStream = socket.getOutputStream();
			// Set only after the output stream is obtained, so a true isConnected means send has a
			// stream to write to.
			connected = true;
		} catch (Exception e) {
			// no adapter, a bad address, no permission or no answer from the car
			Log2.error(TAG, "蓝牙连接失败 " + address, e);
			close();
		}
		return connected;
	}

	/**
	 * Feeds the bytes the car sends to the sink until the link ends, then closes it.
	 */
	public void read(ProtocolSink sink) {
		byte[] buffer = new byte[1024];
		try {
			InputStream inputStream = socket.getInputStream();
			int count;
			while (connected && (count = inputStream.read(buffer)) != -1) {
				// Each chunk is copied to its exact length because buffer is reused by the next
				// read. Chunks need not line up with frames.
				sink.onReceive(Arrays.copyOf(buffer, count));
			}
		} catch (IOException e) {
			Log2.error(TAG, "蓝牙连接断开", e);
		}
		close();
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Writes and flushes on the caller's thread; call only after connect has returned true.
	 */
	public void send(byte[] data) throws IOException {
		outputStream.write(data);
		outputStream.flush();
	}

	public void close() {
		connected = false;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				Log2.error(TAG, "关闭蓝牙连接异常", e);
			}
		}
	}
}
