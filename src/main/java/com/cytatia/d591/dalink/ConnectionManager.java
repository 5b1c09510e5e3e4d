/*
 * A process-wide singleton that tracks whether the car's Bluetooth link and a Miracast display are
 * up. init registers a Bluetooth broadcast receiver and a display listener and at once reports an
 * adapter that is already on; both feed the single listener, which must be set before init because
 * the callbacks use it without a null check. release undoes the registrations and clears the
 * state, and reset starts a reconnect through ConnectThread to the last recorded address.
 */
package com.cytatia.d591.dalink;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;

import com.cytatia.d591.dalink.c.MiracastHelper;
import com.draroren.connectivity.context.ConnectivityHelper;

/**
 * State of the link to the car and of the Miracast display. Tells the listener, on the main
 * thread: the adapter is on, the link dropped, a Miracast display came or went.
 */
class ConnectionManager
{
	private static final ConnectionManager instance = new ConnectionManager();

	private ConnectionListener listener;
	private Context context;
	/**
	 * volatile, so a read from any thread sees the latest write made by setConnected, disconnect
	 * or the receiver.
	 */
	private volatile boolean bluetoothConnected;
	/** Address of the linked car */
	private String address;
	/**
	 * The last Miracast state seen; onDisplaysChanged compares against it so that only real
	 * changes are reported.
	 */
	private boolean miracastConnected;
	private BroadcastReceiver bluetoothReceiver;
	private DisplayManager.DisplayListener displayListener;

	static ConnectionManager getInstance()
	{
		return instance;
	}

	void setListener(ConnectionListener listener)
	{
		this.listener = listener;
	}

	void init(Context context)
	{
		this.context = context;
		// Seeded at init, so the first display event is compared with the real starting state
		// rather than with false.
		miracastConnected = MiracastHelper.isConnected(context);
		bluetoothReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context c, Intent intent)
			{
				// Adapter state changes matter only when the adapter turns on; every other state
				// stops here, so the adapter turning off is not reported as a dropped link.
				if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))
				{
					if(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON)
					{
						listener.onDeviceReady();
					}
					return;
				}
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Only an ACL disconnect for the recorded car's address counts, and only while
				// linked, so other devices dropping or a repeated event do nothing; the flag is
				// cleared before the listener is told.
				if(bluetoothConnected && device != null && device.getAddress().equals(address))
				{
					bluetoothConnected = false;
					listener.onBluetoothDisconnected();
				}
			}
		};
		IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		context.registerReceiver(bluetoothReceiver, filter);
		// Displays are watched for adds and removes only; onDisplayChanged is empty, so a change
		// to an existing display is never reported.
		displayListener = new DisplayManager.DisplayListener()
		{
			@Override
			public void onDisplayAdded(int displayId)
			{
				onDisplaysChanged();
			}

			@Override
			public void onDisplayRemoved(int displayId)
			{
				onDisplaysChanged();
			}

			@Override
			public void onDisplayChanged(int displayId)
			{
			}
		};
		((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).registerDisplayListener(displayListener,
		    new Handler(Looper.getMainLooper()));
		// Reported once at init when the adapter is already on, because no STATE_ON broadcast will
		// come for that case.
		if(BluetoothAdapter.getDefaultAdapter().isEnabled())
		{
			listener.onDeviceReady();
		}
	}

	private void onDisplaysChanged()
	{
		// Re-reads the real Miracast state on each add or remove. For example, with the stored
		// state false, a connected display being added gives true, which differs, so the stored
		// state becomes true and the listener gets onMiracastStateChanged(true) and then
		// onKeyguardRequested.
		boolean connected = MiracastHelper.isConnected(context);
		if(connected == miracastConnected)
		{
			return;
		}
		miracastConnected = connected;
		listener.onMiracastStateChanged(connected);
		if(connected)
		{
			listener.onKeyguardRequested();
		}
		else
		{
			listener.onMiracastDisconnected();
		}
	}

	/**
	 * Result of a connection to the car (ConnectCallback); a failed one leaves no link, as the
	 * connectivity layer closes the old link first
	 */
	void setConnected(boolean connected, String address)
	{
		this.address = address;
		bluetoothConnected = connected;
	}

	boolean isBluetoothConnected()
	{
		return bluetoothConnected;
	}

	boolean isMiracastConnected()
	{
		// Asks MiracastHelper each time rather than returning the stored flag, and gives false
		// after release has cleared the context.
		return context != null && MiracastHelper.isConnected(context);
	}

	/** Drops the link */
	void disconnect()
	{
		// Cleared first, so the receiver above ignores a disconnect broadcast for this link
		// instead of reporting it as a drop.
		bluetoothConnected = false;
		ConnectivityHelper.DisconnectBluetoothDevice();
	}

	/** Connects again to the last linked car */
	void reset()
	{
		// The listener must be a CarActivity, as the cast requires; the address is the one from
		// the last setConnected, which may come from a failed attempt.
		new ConnectThread((CarActivity) listener, address).start();
	}

	void release()
	{
		// With no context, because init never ran or release already ran, nothing is unregistered,
		// so calling release twice is harmless.
		if(context != null)
		{
			context.unregisterReceiver(bluetoothReceiver);
			((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).unregisterDisplayListener(displayListener);
		}
		context = null;
		listener = null;
		bluetoothConnected = false;
	}
}
