/*
 * Keys that pick one of four control proxies: application, music, navigation or voice recognition.
 */
package com.draroren.connectivity.proxy.enums;

/**
 * The control proxies that ConnectivityHelper.getProxy hands out.
 */
public enum ProxyType {
	applicationProxy, musicCtlProxy, naviCtlProxy, vrCtlProxy
}
