package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu geocoder (a server that no registry serves), over the stand-in's pois.csv
 * (see com.baidu.mapapi.SDKInitializer). A reverse geocode answers with the nearest known place's
 * city, district and address, and the places within 500 m, nearest first; with no places at all
 * it is RESULT_NOT_FOUND. Results come on the main looper.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		List<String[]> near = SDKInitializer.near(option.location, -1);
		if (near.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			String[] nearest = near.get(0);
			result.address = nearest[SDKInitializer.CITY] + nearest[SDKInitializer.DISTRICT]
					+ nearest[SDKInitializer.ADDR];
			result.poiList = new ArrayList<>();
			for (String[] poi : SDKInitializer.near(option.location, 500)) {
				result.poiList.add(SDKInitializer.poiInfo(poi));
			}
		}
		SDKInitializer.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
