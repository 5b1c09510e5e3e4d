/*
 * Bean for one programme and the input to DataManager.startDownload: aid keys the download maps,
 * and the last path segment of playurl names the local file.
 */
package com.draroren.kaola.http.bean;

/**
 * 节目：所属内容的信息加上节目自己的 aid、标题和播放地址
 */
public class PlayInfo extends Content {
	private String aid;
	private String title;
	private String playurl;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPlayurl() {
		return playurl;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}
}
