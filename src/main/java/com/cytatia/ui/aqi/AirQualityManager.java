/*
 * Lazily built shared holder of one AirQualityRequest and one AirQualityDbHelper. The helper gets
 * the context from the first getInstance call, and later calls ignore their argument. instance is
 * public and writable, so setting it to null makes the next call build a fresh one.
 */
package com.cytatia.ui.aqi;

import android.content.Context;
import com.draroren.aqi.query.AirQualityRequest;
import com.draroren.aqi.storage.AirQualityDbHelper;

public class AirQualityManager {

	public static AirQualityManager instance = null;
	
	private AirQualityRequest request = new AirQualityRequest();
	
	private AirQualityDbHelper store;
	
	private AirQualityManager(Context context){
		this.store = new AirQualityDbHelper(context);
	}
	
	
	public AirQualityRequest getRequest() {
		return request;
	}


	public static AirQualityManager getInstance(Context context) {
		if (instance == null) {
			instance = new AirQualityManager(context);
		}
		return instance;
	}

	public AirQualityDbHelper getStore() {
		return store;
	}
	
	
}
