/*
 * Click handler that only dismisses the owning fragment's clear-offline-files dialog, leaving
 * files untouched.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;

/**   
 * 功能描述：取消清除离线文件
 */
class CancelClickListener implements View.OnClickListener
{
	final HomeSettingFragment fragment;

	CancelClickListener(HomeSettingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.clearDialog.dismiss();
	}
}
