/*
 * AqiRequestFactory calls onRequestFailed and onRecordReceived. The requestId passed to create
 * comes back on failure, so a caller can match a failure to its request.
 */
package com.draroren.aqi.query;

import java.util.List;

import com.draroren.aqi.entity.AqiReport;
import com.draroren.aqi.entity.CityInfo;

/**
 * Results of an AQI request; called on the request thread.
 */
public interface AqiCallback {

	void onRequestFailed(CityInfo city, AirQualityResultCode code, int requestId);

	void onRecordReceived(CityInfo city, AqiReport record);

	void onCityRecordsLoaded(CityInfo city, List<AqiReport> records);

	void onCitiesLoaded(List<CityInfo> cities);
}
