/*
 * Click handler bound at construction to one programme's aid; a click asks DataManager to cancel
 * that download.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.view.View;

import com.draroren.kaola.DataManager;

/**
 * 取消一个正在进行的离线下载
 */
class CancelDownloadClickListener implements View.OnClickListener {
    private final Context context;
    private final String aid;

    CancelDownloadClickListener(Context context, String aid) {
        this.context = context;
        this.aid = aid;
    }

    @Override
    public void onClick(View v) {
        DataManager.getInstance(context).cancelDownload(aid);
    }
}
