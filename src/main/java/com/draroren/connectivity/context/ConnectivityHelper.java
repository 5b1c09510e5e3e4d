/*
 * Static facade that wires the car link into the rest of the layer. ConnectivityInit creates the
 * shared CtlProxy and PhoneStatusController. ConnectToBluetoothDevice opens a Connection, wraps it
 * in a ProtocolManager and points both at it, and closeLink points them back at null before
 * tearing the link down. All state is static and guarded by the class lock, except proxy, which is
 * volatile so getProxy can read it unlocked. Park-state settings reach a ParkStateHandler only
 * after StartConnectivity has created one.
 */
package com.draroren.connectivity.context;

import android.app.Activity;
import android.app.Application;

import com.draroren.connectivity.connection.Connection;
import com.draroren.connectivity.parkstatehandler.ParkStateHandler;
import com.draroren.connectivity.protocol.FrameParser;
import com.draroren.connectivity.protocol.ProtocolManager;
import com.draroren.connectivity.protocol.helper.PhoneStatusController;
import com.draroren.connectivity.protocol.helper.ServiceId;
import com.draroren.connectivity.protocol.helper.ServiceManager;
import com.draroren.connectivity.protocol.listener.IConnectCallback;
import com.draroren.connectivity.protocol.listener.IMusicListener;
import com.draroren.connectivity.protocol.listener.IVRStateNotifyListener;
import com.draroren.connectivity.proxy.CtlProxy;
import com.draroren.connectivity.proxy.enums.ProxyType;

/**
 * Entry to the connectivity layer: the link to the car, the control proxies, the protocol
 * listeners and the park-state guard.
 */
public class ConnectivityHelper {
	private static volatile CtlProxy proxy;
	private static PhoneStatusController phoneStatusController;
	private static ParkStateHandler parkStateHandler;
	private static Connection connection;
	private static ProtocolManager protocolManager;

	/**
	 * Keeps the context and creates the proxies and helpers once; calling it again only updates
	 * the context.
	 */
	public static synchronized void ConnectivityInit(Application application) {
		ContextHolder.getInstance().setContext(application);
		// proxy doubles as the once-only marker. The controller is registered with ServiceManager
		// so other code can look it up by id.
		if (proxy == null) {
			proxy = new CtlProxy();
			phoneStatusController = new PhoneStatusController();
			ServiceManager.addService(ServiceId.phoneStatusCtlHelper, phoneStatusController);
		}
	}

	/**
	 * Starts the park-state guard; call on the main thread after ConnectivityInit.
	 */
	public static synchronized void StartConnectivity() {
		if (parkStateHandler == null) {
			parkStateHandler = new ParkStateHandler();
			// The parser reads this static field on the parse thread, so the handler also receives
			// park frames from links opened later.
			FrameParser.parkListener = parkStateHandler;
		}
	}

	/**
	 * Stops the park-state guard and the link.
	 */
	public static synchronized void StopConnectivity() {
		if (parkStateHandler != null) {
			parkStateHandler.stop();
			parkStateHandler = null;
			// Cleared together with the handler, so no park frame reaches a stopped handler.
			FrameParser.parkListener = null;
		}
		closeLink();
	}

	// The settings of the guard are ignored while it is not started.
	public static synchronized void enableAppBring2TopWhileCarrunning(boolean enabled) {
		if (parkStateHandler != null) {
			parkStateHandler.setLaunchEnabled(enabled);
		}
	}

	public static synchronized void setStartActivity(Class<? extends Activity> activity) {
		if (parkStateHandler != null) {
			parkStateHandler.setTargetActivity(activity);
		}
	}

	public static synchronized void AddTrustPackageName(String packageName) {
		if (parkStateHandler != null) {
			parkStateHandler.addWhitelistPackage(packageName);
		}
	}

	public static synchronized void enableCarmode(boolean enabled) {
		if (parkStateHandler != null) {
			parkStateHandler.setEnabled(enabled);
		}
	}

	/**
	 * One object serves all four proxy types; null before ConnectivityInit. Not locked: the
	 * listeners call it on the parse thread.
	 */
	public static Object getProxy(ProxyType type) {
		return proxy;
	}

	public static void registerProtocolListener(IMusicListener listener) {
		// Listeners sit in static copy-on-write lists, so they can be added at any time, even with
		// no link, and stay across reconnects.
		FrameParser.musicListeners.add(listener);
	}

	public static void registerProtocolListener(IVRStateNotifyListener listener) {
		FrameParser.vrListeners.add(listener);
	}

	public static void unregisterProtocolListener(IMusicListener listener) {
		FrameParser.musicListeners.remove(listener);
	}

	public static void unregisterProtocolListener(IVRStateNotifyListener listener) {
		FrameParser.vrListeners.remove(listener);
	}

	/**
	 * Opens the link to the car (blocking; call after ConnectivityInit, off the main thread) and
	 * reports the result to the callback on the calling thread. A link already open is closed
	 * first. The link is read on its own thread; when it ends, the protocol threads end too.
	 */
	public static void ConnectToBluetoothDevice(String address, IConnectCallback callback) {
		synchronized (ConnectivityHelper.class) {
			// The old link is closed under the lock, but connect runs outside it, so the blocking
			// connect does not hold up the other methods.
			closeLink();
		}
		final Connection link = new Connection(address);
		boolean connected = link.connect();
		if (connected) {
			final ProtocolManager manager = new ProtocolManager(link);
			synchronized (ConnectivityHelper.class) {
				connection = link;
				protocolManager = manager;
				// Sources are set only after connect succeeds, so the proxies drop calls made
				// before this point.
				proxy.setProtocolSource(manager);
				phoneStatusController.setProtocolSource(manager);
			}
			new Thread("ConnectionReadThread") {
				@Override
				public void run() {
					link.read(manager);
					synchronized (ConnectivityHelper.class) {
						// Only the still-current link is torn down. If a newer connect has
						// replaced it, closeLink already ran for this one and the newer link is
						// left alone.
						if (connection == link) {
							closeLink();
						}
					}
				}
			}.start();
		}
		// Called outside the lock on this thread. After a failed connect nothing is stored, so the
		// previous link stays closed.
		callback.onConnectResult(connected);
	}

	/**
	 * Closes the link to the car; the park-state guard keeps running with its settings.
	 */
	public static synchronized void DisconnectBluetoothDevice() {
		closeLink();
	}

	private static void closeLink() {
		if (connection != null) {
			// Sources are cleared before the close, so calls made during teardown are dropped
			// instead of reaching a closing link.
			proxy.setProtocolSource(null);
			phoneStatusController.setProtocolSource(null);
			connection.close();
			protocolManager.quit();
			connection = null;
			protocolManager = null;
		}
	}
}
