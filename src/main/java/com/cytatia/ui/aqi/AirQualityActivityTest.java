/*
 * Sets ScaleFactors from the display size and, on click, opens AirQualityActivity for a fixed city
 * looked up in CityDatabase and passed in the "city" extra.
 */
package com.cytatia.ui.aqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.query.CityDatabase;
import com.cytatia.d591.aqi.ui.ScaleFactors;

public class AirQualityActivityTest extends Activity {
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_quality_main);
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(metrics);
		// Puts the longer side in screenWidth and the shorter in screenHeight in either
		// orientation, so a 480×800 portrait display gives width 800 and height 480.
		if (metrics.widthPixels > metrics.heightPixels) {
			Log.i("测试", "测试1");
			ScaleFactors.screenWidth = metrics.widthPixels;
			ScaleFactors.screenHeight = metrics.heightPixels;
		} else {
			Log.i("测试", "测试2");
			ScaleFactors.screenWidth = metrics.heightPixels;
			ScaleFactors.screenHeight = metrics.widthPixels;
		}

		Log.i("测试", "displayWidth:" + ScaleFactors.screenWidth + ",displayHeight"
				+ ScaleFactors.screenHeight);

		// Example: a width of 1272 gives scale 2.0; for 960×640, heightScale is 480/960 × 640/320
		// = 1.0.
		ScaleFactors.scale = ScaleFactors.screenWidth / 636.0;
		ScaleFactors.heightScale = 480.0
				/ ScaleFactors.screenWidth
				* ScaleFactors.screenHeight / 320.0;

	}

	public void onclick(View view) {
		CityInfo cityInfo = CityDatabase.getInstance(AirQualityActivityTest.this)
				.findCity("九江");
		// Nothing happens when the lookup finds no city.
		if (cityInfo != null) {
			Intent airquality = new Intent(AirQualityActivityTest.this, AirQualityActivity.class);
			airquality.putExtra("city", cityInfo);
			startActivity(airquality);
		}
	}
}
