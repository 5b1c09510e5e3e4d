/*
 * Stores one search keyword; the int id field has no accessors here.
 */
package com.draroren.kaola.db.bean;

/**
 * 搜索历史关键字
 */
public class SearchHistory {
	private int id;
	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
