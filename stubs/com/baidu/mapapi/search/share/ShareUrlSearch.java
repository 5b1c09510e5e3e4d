package com.baidu.mapapi.search.share;

import android.net.Uri;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu share-link service (a server that no registry serves): the link of a
 * place of the stand-in's pois.csv (see com.baidu.mapapi.SDKInitializer) is a geo: URI of its
 * position and name; an unknown uid gives RESULT_NOT_FOUND. Results come on the main looper.
 */
public class ShareUrlSearch {
	private OnGetShareUrlResultListener listener;

	public static ShareUrlSearch newInstance() {
		return new ShareUrlSearch();
	}

	public void setOnGetShareUrlResultListener(OnGetShareUrlResultListener listener) {
		this.listener = listener;
	}

	public boolean requestPoiDetailShareUrl(PoiDetailShareURLOption option) {
		final ShareUrlResult result = new ShareUrlResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		for (String[] poi : SDKInitializer.pois()) {
			if (poi[SDKInitializer.UID].equals(option.uid)) {
				result.error = SearchResult.ERRORNO.NO_ERROR;
				result.url = "geo:" + poi[SDKInitializer.LAT] + "," + poi[SDKInitializer.LNG]
						+ "?q=" + Uri.encode(poi[SDKInitializer.NAME]);
			}
		}
		SDKInitializer.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiDetailShareUrlResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
