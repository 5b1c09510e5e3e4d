/*
 * A cloud-table row type with a single string column, the intent action, which is read through
 * getAction only; nothing in this class sets it.
 */
package com.cytatia.d591.dalink;

import cn.bmob.v3.BmobObject;

/**
 * A Wi-Fi display settings action kept in the cloud store (table CloudPagerRecord), tried when
 * none of the built-in actions opens the Miracast settings.
 */
public class CloudPagerRecord extends BmobObject
{
	private String action;

	/**
	 * @return the intent action this record holds
	 */
	public String getAction()
	{
		return action;
	}
}
