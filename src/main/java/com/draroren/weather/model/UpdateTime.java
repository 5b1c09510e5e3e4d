/*
 * A single immutable time string.
 */
package com.draroren.weather.model;

/**
 * When the weather was received: epoch milliseconds, as text.
 */
public class UpdateTime {

	private final String time;

	public UpdateTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}
}
