/*
 * Filled from the activate answer; openid is read from the JSON key of the same name.
 */
package com.draroren.kaola.http.bean;

/**
 * 设备激活结果
 */
public class InitActiveInfo {
	private String openid;

	public String getOpenid() {
		return openid;
	}
}
