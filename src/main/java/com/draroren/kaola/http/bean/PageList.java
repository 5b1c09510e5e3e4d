/*
 * The list field is generic, so ApiResponseListener fills it with the item class that HttpApi
 * passes, such as Content for recommendations.
 */
package com.draroren.kaola.http.bean;

import java.util.List;

/**
 * 一页数据；prev 在第一页为 "-1"，next 在最后一页为 "-1"
 */
public class PageList<T> {
	private List<T> list;
	private String prev;
	private String next;
	private int total;

	public List<T> getList() {
		return list;
	}

	public String getPrev() {
		return prev;
	}

	public String getNext() {
		return next;
	}

	public int getTotal() {
		return total;
	}
}
