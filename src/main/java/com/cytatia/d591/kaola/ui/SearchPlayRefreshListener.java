/*
 * Does for the programme results what the content listener does for content: the next page comes
 * from playPage's next token with a page size of "10" and is stored in playPageIndex. A "-1" token
 * sends message 1 to SearchResultHandler, which ends the pull with a toast.
 */
package com.cytatia.d591.kaola.ui;

import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draroren.kaola.util.DialogUtil;

/**
 * Pull-up on the programme results: the next page, or "no more" when next is "-1".
 */
class SearchPlayRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SearchResultActivity activity;

    SearchPlayRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!"-1".equals(activity.playPage.getNext())) {
            activity.playPageIndex = activity.playPage.getNext();
            activity.searchPlayList(activity.keyword, activity.playPageIndex, "10");
            DialogUtil.showLoading(activity, null);
        } else {
            Message msg = activity.handler.obtainMessage(1);
            // Removing any queued message 1 before sending leaves at most one pending.
            activity.handler.removeMessages(1);
            activity.handler.sendMessage(msg);
        }
    }
}
