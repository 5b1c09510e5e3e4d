/*
 * A trampoline with no view: it starts CarActivity with is_need_connect set to true and finishes
 * at once. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing CarActivity in the
 * task, so the home screen comes back instead of being stacked again.
 */
package com.cytatia.d591.dalink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Re-entry of the home screen, started by the park-state guard while the car runs: brings
 * CarActivity back and lets it connect to the car.
 */
public class LogoActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, CarActivity.class);
		intent.putExtra("is_need_connect", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
