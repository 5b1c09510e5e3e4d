/*
 * A Handler that the two refresh listeners message when next is "-1". Each case refreshes its
 * adapter, calls onRefreshComplete so the pull-up indicator stops, and shows a short toast; any
 * other what value is ignored.
 */
package com.cytatia.d591.kaola.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Ends a pull-up that found no further page and tells the user: message 0 for the content list,
 * 1 for the programme list.
 */
class SearchResultHandler extends Handler {
    final SearchResultActivity activity;

    SearchResultHandler(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0://没有数据了
                activity.contentAdapter.notifyDataSetChanged();
                // Without onRefreshComplete the pull list would stay in its refreshing state.
                activity.contentList.onRefreshComplete();
                Toast.makeText(activity.getApplicationContext(), "没有数据了！", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                activity.playAdapter.notifyDataSetChanged();
                activity.playList.onRefreshComplete();
                Toast.makeText(activity.getApplicationContext(), "没有数据了！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
