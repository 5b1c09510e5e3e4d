/*
 * Builds outgoing protocol frames and writes them to a Connection on a dedicated send thread,
 * while received bytes go to FrameParser on a separate parse thread through
 * ProtocolMessageHandler. Type 1 frames are stored and posted three times, 150 ms apart, followed
 * by an expire task at 450 ms, until takeFrame removes them; other types go out once. In
 * synchronous mode only the head of pendingIds is scheduled, and takeFrame schedules the next, so
 * stored frames go out one at a time in order. The static lock guards the pending map, the id list
 * and the sequence counter.
 */
package com.draroren.connectivity.protocol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.draroren.connectivity.connection.Connection;
import com.draroren.connectivity.util.HexUtil;
import com.draroren.connectivity.util.Log2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolManager implements ProtocolSink, ProtocolSource {

	/**
	 * 需要存储的协议帧，按帧序号索引，由 takeFrame 取出时清除。
	 * 
	 * @see #pendingIds
	 */
	Map<Integer, byte[]> pendingFrames;
	/**
	 * 需要发送数据的队列。
	 */
	private List<Integer> pendingIds;

	/**
	 * Static, so it is shared by every instance; ids wrap modulo 65536, for example 65537 gives id
	 * 1.
	 */
	private static long sequence = 0;

	static String TAG = ProtocolManager.class.getSimpleName();
	static Object lock = new Object();
	private Handler parseHandler = null;
	Handler sendHandler = null;
	private Looper parseLooper = null, sendLooper = null;
	FrameParser frameParser = null;
	private Connection connection;
	private SendMode sendMode;

	public ProtocolManager(Connection connection) {
		pendingFrames = new HashMap<Integer, byte[]>();
		pendingIds = new ArrayList<Integer>();
		sendMode = SendMode.syn;
		HandlerThread parseHandlerThread = new HandlerThread(
				"ProtocolParseHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
		parseHandlerThread.start();
		HandlerThread sendHandlerThread = new HandlerThread(
				"ProtocolSendHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
		sendHandlerThread.start();
		this.connection = connection;
		this.parseLooper = parseHandlerThread.getLooper();
		this.parseHandler = new ProtocolMessageHandler(this,
				this.parseLooper);
		this.sendLooper = sendHandlerThread.getLooper();
		this.sendHandler = new ProtocolMessageHandler(this,
				this.sendLooper);
		frameParser = new FrameParser(this);
	}

	/**
	 * In sync mode a new id waits unless it is first; for example, pending [5] plus 6 gives [5,6],
	 * and 6 is not scheduled yet.
	 */
	private void storeFrame(int id, byte[] data) {
		synchronized (lock) {
			this.pendingFrames.put(id, data);
			this.pendingIds.add(id);
			if (sendMode == SendMode.syn) {
				if (pendingIds.indexOf(id) == 0) {
					scheduleSend(id);
				}
			} else {
				scheduleSend(id);
			}
		}
	}

	/**
	 * Posts attempts at 0, 150 and 300 ms and an expire task at 450 ms, all on the send thread.
	 */
	private void scheduleSend(int id) {
		synchronized (lock) {
			sendHandler.post(new FrameSendTask(this, id));
			sendHandler.postDelayed(new FrameSendTask(this, id), 150l);
			sendHandler.postDelayed(new FrameSendTask(this, id), 300l);
			sendHandler.postDelayed(new FrameExpireTask(this, id), 450l);
		}
	}

	/**
	 * 由发送线程调用。
	 */
	void sendRaw(byte[] frame) {
		// With no connection, or when it is not connected, the frame is dropped; send exceptions
		// are logged, not rethrown.
		if (connection != null && connection.isConnected()) {
			try {
				connection.send(frame);
			} catch (Exception e) {
				Log2.error(TAG, "发送协议消息异常", e);
			}
		}
	}

	public void clear() {
		this.frameParser.reset();
		synchronized (lock) {
			this.pendingFrames.clear();
			this.pendingIds.clear();
		}
	}

	/**
	 * Ends the parse and send threads when the link stops.
	 */
	public void quit() {
		clear();
		parseLooper.quit();
		sendLooper.quit();
	}

	@Override
	public void send(byte channel, byte type, byte[] frame) {
		synchronized (lock) {
			sequence++;
			send((int) (sequence % 65536), channel, type, frame);
		}
	}

	@Override
	public void send(int id, byte channel, byte type, byte[] frame) {
		// Layout: 'D', 'L', channel, type, id high, id low, length, payload, checksum, CR, LF,
		// which is 10 bytes plus the payload. A 3-byte payload gives 13 bytes, with the checksum
		// at 10, CR at 11 and LF at 12.
		byte[] data = new byte[10 + frame.length];
		data[0] = 'D';
		data[1] = 'L';
		data[2] = channel;
		data[3] = type;
		data[4] = (byte) (id >> 8);
		data[5] = (byte) id;
		// length
		data[6] = (byte) frame.length;
		// XOR of channel, the constant 8, type, both id bytes, the length byte and then every
		// payload byte.
		byte checkSum = (byte) (channel ^ 8 ^ type ^ data[4] ^ data[5] ^ data[6]);
		for (int i = 0; i < frame.length; i++) {
			checkSum = (byte) (checkSum ^ frame[i]);
			data[i + 7] = frame[i];
		}
		data[6 + frame.length + 1] = checkSum;
		data[6 + frame.length + 2] = '\r';
		data[6 + frame.length + 3] = '\n';
		// Type 1 frames are kept for repeats and confirmation; every other type is sent once as
		// message 2.
		if (type == 1) {
			storeFrame(id, data);
		} else {
			// 2: send message
			sendHandler.obtainMessage(2, data).sendToTarget();
		}
	}

	/**
	 * Frames already pending are not rescheduled when the mode changes.
	 */
	public void setSyncMode(boolean isSync) {
		if (isSync) {
			sendMode = SendMode.syn;
		} else {
			sendMode = SendMode.asyn;
		}
	}

	@Override
	public void onReceive(byte[] data) {
		if (data != null) {
			// 1: parse message
			parseHandler.obtainMessage(1, data).sendToTarget();
			Log.i(TAG, "Recv = " + HexUtil.toHexString(data));
		}
	}

	/**
	 * Returns null when the id was never stored or was already taken. In sync mode, removing [5]
	 * from [5,6] schedules 6 next.
	 */
	public byte[] takeFrame(int frameId) {
		synchronized (lock) {
			byte[] frame = null;
			if (pendingFrames.containsKey(frameId)) {
				frame = pendingFrames.get(frameId);
				pendingFrames.remove(frameId);
			}
			int index = pendingIds.indexOf(frameId);
			if (index > -1) {
				pendingIds.remove(index);
				if (sendMode == SendMode.syn && pendingIds.size() > 0) {
					scheduleSend(pendingIds.get(0));
				}
			}
			return frame;
		}
	}

}
