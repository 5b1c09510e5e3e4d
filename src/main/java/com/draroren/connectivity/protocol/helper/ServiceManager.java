/*
 * Static registry keyed by ServiceId. Both methods lock the class, adding under an existing id
 * replaces the entry, and getService returns null for an id never added.
 */
package com.draroren.connectivity.protocol.helper;

import java.util.EnumMap;
import java.util.Map;

/**
 * The helpers ConnectivityHelper.ConnectivityInit creates, by id.
 */
public class ServiceManager {
	private static final Map<ServiceId, Object> services = new EnumMap<ServiceId, Object>(ServiceId.class);

	public static synchronized Object getService(ServiceId id) {
		return services.get(id);
	}

	public static synchronized void addService(ServiceId id, Object service) {
		services.put(id, service);
	}
}
