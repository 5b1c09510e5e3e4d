/*
 * A mutable download record for one offline-map city. The name is set in the constructor and every
 * other field through a setter. Until a setter runs, all other fields are zero, so a fresh task
 * reads as status 0 with no size or progress.
 */
package com.draroren.navigation.model;

/**
 * One city of the offline maps. The status is the offline map's: 1 downloading, 2 waiting,
 * 3 suspended, 4 finished, 5 data missing, 0 not started.
 */
public class DownloadTask {
	private String name;
	private int count;
	private int status;
	private int cityId;
	/**
	 * An int, so it holds sizes only up to Integer.MAX_VALUE bytes.
	 */
	private int size;
	/**
	 * Stored as given; the setter does not clamp it to 0–100.
	 */
	private int progress;

	public DownloadTask(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	/**
	 * Bytes.
	 */
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Percent.
	 */
	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
