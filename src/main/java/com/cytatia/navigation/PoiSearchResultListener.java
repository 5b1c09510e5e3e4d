/*
 * Receives Baidu POI search results for the list screen and always hides the progress indicator
 * first. When nothing is found it shows the empty text and a toast. On success it pushes the page
 * onto the shared AppState stacks, then refreshes the adapter and the pull layout. Detail results
 * are ignored.
 */
package com.cytatia.navigation;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.cytatia.d591.navigation.util.AppState;

class PoiSearchResultListener implements OnGetPoiSearchResultListener {

	final PoiActivity activity;

	PoiSearchResultListener(PoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		activity.hideProgress();
		// A null result is handled like not found.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			activity.emptyText.setVisibility(View.VISIBLE);
			Toast.makeText(activity, StringRes.poi_not_found, Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			activity.emptyText.setVisibility(View.GONE);
			// Both stacks are pushed together so that their tops describe the same page. Click
			// handlers index poiItems.peek() by marker position. The page this screen showed
			// before is popped first.
			activity.popHistory();
			AppState.poiResults.push(result);
			AppState.poiItems.push(activity.toPoiItems(result));
			// Page numbers are zero-based. On page 2 of 3 total, 2 + 1 < 3 is false, so no next
			// page is offered. On page 0, no load-previous control is shown.
			activity.adapter.setHasNextPage(result.getCurrentPageNum() + 1 < result.getTotalPageNum());
			activity.adapter.setPageIndex(result.getCurrentPageNum());
			activity.adapter.setData(AppState.poiItems.peek());
			activity.pullLayout.setShowLoadPrevious(result.getCurrentPageNum() > 0);
			activity.pullLayout.onRefreshComplete();
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			activity.emptyText.setVisibility(View.VISIBLE);
			Toast.makeText(activity, StringRes.poi_not_found, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}
}
