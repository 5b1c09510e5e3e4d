/*
 * On a pull-up of the content results, requests the page named by the last page's next token with
 * a page size of "10". When next is "-1", it instead sends message 0 to SearchResultHandler, which
 * ends the pull and shows a toast.
 */
package com.cytatia.d591.kaola.ui;

import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draroren.kaola.util.DialogUtil;

/**
 * Pull-up on the content results: the next page, or "no more" when next is "-1".
 */
class SearchContentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SearchResultActivity activity;

    SearchContentRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!"-1".equals(activity.contentPage.getNext())) {
            // The token is kept in contentPageIndex as well as sent with the request.
            activity.contentPageIndex = activity.contentPage.getNext();
            activity.searchContentList(activity.keyword, activity.contentPageIndex, "10");
            DialogUtil.showLoading(activity, null);
        } else {
            Message msg = activity.handler.obtainMessage(0);
            // Removing any queued message 0 before sending leaves at most one pending.
            activity.handler.removeMessages(0);
            activity.handler.sendMessage(msg);
        }
    }
}
