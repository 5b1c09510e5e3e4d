/*
 * Read-only detail bean filled by field name. hostList is a List of String, so its JSON array
 * elements are copied as plain strings, and the image comes from the key cover, not img.
 */
package com.draroren.kaola.http.bean;

import java.util.List;

/**
 * 电台或专辑详情
 */
public class Radio {
	private String cid;
	private String type;
	private String name;
	private String cover;
	private String description;
	private List<String> hostList;

	public String getCid() {
		return cid;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getCover() {
		return cover;
	}

	public String getDescription() {
		return description;
	}

	public List<String> getHostList() {
		return hostList;
	}
}
