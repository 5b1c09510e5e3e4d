/*
 * Runs queued runnables, such as those from AqiRequestFactory.create, one at a time on a single
 * worker thread, in the order given.
 */
package com.draroren.aqi.query;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs AQI requests one after another on a background thread.
 */
public class AirQualityRequest {

	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	public void execute(Runnable request) {
		worker.execute(request);
	}
}
