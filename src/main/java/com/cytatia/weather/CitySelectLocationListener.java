/*
 * Handles a location fix. It stops the client and closes the locating dialog, then looks up the
 * reported district in WeatherRepository. A supported district is returned to the caller as a GPS
 * city. An unsupported one shows a toast and leaves the picker open.
 */
package com.cytatia.weather;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.draroren.weather.WeatherRepository;
import com.draroren.weather.model.CityInfo2;
import com.cytatia.d591.weather.util.LogUtil;

class CitySelectLocationListener implements BDLocationListener {

	final CitySelectActivity activity;

	CitySelectLocationListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Stopping first keeps further fixes from arriving while the result is handled.
		activity.locationClient.stop();
		activity.dismissLocatingDialog();
		String cityName = location.getDistrict();// Location to the District, such as "Haidian District";
		LogUtil.log(CitySelectActivity.TAG, "onReceiveLocation :District=" + cityName);
		Log.d(CitySelectActivity.TAG, "Longitude" + location.getLongitude() + "  Latitude"
				+ location.getLatitude());
		// An empty district does nothing at all: no toast and no result, so the user stays on the
		// picker.
		if (!TextUtils.isEmpty(cityName)) {
			CityInfo2 cityInfo = WeatherRepository.getInstance(activity).findCity(cityName);
			if (cityInfo != null) {
				// The repository's own city name is returned instead of the raw district text.
				activity.finishWithCity(cityInfo.getCityName(), true);
			} else {
				Toast.makeText(activity, cityName + "城市暂不支持天气查询",Toast.LENGTH_SHORT).show();
			}
		}
	}
}
