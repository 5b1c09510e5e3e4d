/*
 * Bean for one album or radio entry, filled by ApiResponseListener through reflection from the
 * JSON keys that match the field names. PlayInfo extends it, so programme answers carry these
 * fields too. categoryId, categoryName and description have getters only.
 */
package com.draroren.kaola.http.bean;

import java.io.Serializable;

/**
 * 内容（专辑 type "0" 或电台 type "3"）
 */
public class Content implements Serializable {
	private String cid;
	private String type;
	private String name;
	private String img;
	private String categoryId;
	private String categoryName;
	private String description;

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

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getDescription() {
		return description;
	}
}
