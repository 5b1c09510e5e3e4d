/*
 * Handles a pull-to-refresh gesture on the album list. It either requests the next page of ten
 * play items or, when the current page reports "-1" as its next index, posts message 0 to the
 * activity's handler so the pull ends with a notice. It reads and writes the activity's page state
 * directly, so the activity must already hold a loaded page before any pull arrives.
 */
package com.cytatia.d591.kaola.ui;

import android.os.Message;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draroren.kaola.util.DialogUtil;
import com.draroren.kaola.util.LogUtil;

class AlbumDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AlbumDetailActivity activity;

    AlbumDetailRefreshListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page's next index doubles as the page to request; "-1" marks the last page.
        if (!"-1".equals(activity.playInfoPage.getNext())) {
            String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                    | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            LogUtil.debug(activity.className, "pageList.getNext():" + activity.playInfoPage.getNext());
            activity.pageIndex = activity.playInfoPage.getNext();
            activity.requestPlayInfoList(activity.content.getCid(), activity.pageIndex, "10");
            DialogUtil.showLoading(activity, null);
        } else {
            LogUtil.debug(activity.className, "no more data!");
            Message msg = activity.handler.obtainMessage(0);
            // Dropping any queued code-0 message first keeps repeated pulls from stacking several
            // toasts.
            activity.handler.removeMessages(0);
            activity.handler.sendMessage(msg);
        }
    }

}
