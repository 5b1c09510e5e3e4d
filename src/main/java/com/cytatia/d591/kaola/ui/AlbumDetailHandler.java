/*
 * Reacts to message code 0 on the looper of the thread that built it: it refreshes the album
 * adapter, ends the pull-to-refresh animation and shows a short no-more-data toast, while other
 * codes are ignored.
 */
package com.cytatia.d591.kaola.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AlbumDetailHandler extends Handler {
    final AlbumDetailActivity activity;

    AlbumDetailHandler(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0://没有数据了
                activity.adapter.notifyDataSetChanged();
                activity.contentPullList.onRefreshComplete();
                Toast.makeText(activity.getApplicationContext(), "没有数据了！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
