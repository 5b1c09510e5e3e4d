/*
 * Plain record of one played content item: cid and type identify it, name and img display it. The
 * int id field has no accessors in this class.
 */
package com.draroren.kaola.db.bean;

/**
 * 播放历史：播放过的内容，最近的在前
 */
public class PlayHistory {
	private int id;
	private String cid;
	private String type;
	private String name;
	private String img;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
