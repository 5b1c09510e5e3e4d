/*
 * Read-only bean filled by reflection from the JSON keys id and name.
 */
package com.draroren.kaola.http.bean;

import java.io.Serializable;

/**
 * 分类
 */
public class Category implements Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
