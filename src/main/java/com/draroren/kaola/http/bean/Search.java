/*
 * Read-only bean for one hit of search request 10 or 11, filled by field name; aid is what tells a
 * programme hit from a content hit.
 */
package com.draroren.kaola.http.bean;

/**
 * 搜索结果：内容（aid 为空）或节目
 */
public class Search {
	private String cid;
	private String aid;
	private String type;
	private String name;
	private String img;
	private String description;

	public String getCid() {
		return cid;
	}

	public String getAid() {
		return aid;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getDescription() {
		return description;
	}
}
