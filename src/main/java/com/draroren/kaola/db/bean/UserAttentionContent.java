/*
 * Stored row for one followed item, holding the Content fields plus a creation date. DataManager
 * reads every row at start-up but keeps only each cid in its attention set. The category fields
 * and creatDate have setters only, so this class can write them but not read them back.
 */
package com.draroren.kaola.db.bean;

import java.util.Date;

/**
 * 关注的内容
 */
public class UserAttentionContent {
	private int id;
	private String cid;
	private String type;
	private String name;
	private String img;
	private String categoryId;
	private String categoryName;
	private String description;
	private Date creatDate;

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

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCreatDate(Date creatDate) {
		this.creatDate = creatDate;
	}
}
