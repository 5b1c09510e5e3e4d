/*
 * Holds one offline programme. DataManager.startDownload creates the record, DownloadThread fills
 * in size and progress, and it is saved through FinalDb once complete. The aid accessors read and
 * write the id field, so a stored row's key is the aid.
 */
package com.draroren.kaola.db.bean;

/**
 * 离线下载的节目；主键 id 就是节目的 aid
 */
public class OfflineDownload {
	private String id;
	private String title;
	private String img;
	/**
	 * The target file; DataManager deletes it when the download fails or is cancelled.
	 */
	private String localPath;
	/** 文件大小（字节），未知时为 -1 */
	private long size;
	/** 已下载的字节数 */
	private long progress;

	public String getAid() {
		return id;
	}

	public void setAid(String aid) {
		this.id = aid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}
}
