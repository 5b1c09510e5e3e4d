/*
 * Receives the short share link for one detail page and offers it to other apps.
 * DetailItemActionHandler creates one per share request with the page index. On success it sends
 * plain text with the POI name and link through a chooser; on failure it shows a toast.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;

class ShareUrlCallback implements OnGetShareUrlResultListener {
    final DetailItemActionHandler handler;
    private final int index;

    ShareUrlCallback(DetailItemActionHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    /**
     * The handler only requests POI detail links, so this result type is ignored.
     */
    @Override
    public void onGetLocationShareUrlResult(ShareUrlResult result) {

    }

    @Override
    public void onGetPoiDetailShareUrlResult(ShareUrlResult result) {
        // A null result or any error code other than NO_ERROR shows a failure toast and stops.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(handler.activity, "获取分享链接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        //分享短串到第三方。
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // index picks the page item that was current when the share was requested.
        intent.putExtra(Intent.EXTRA_TEXT, "您的朋友通过百度地图SDK与您分享一个位置: "
                + handler.activity.pageItems.get(index).getName() + " -- "
                + result.getUrl());
        intent.setType("text/plain");
        // The chooser lets the user pick which app receives the text.
        handler.activity.startActivity(Intent.createChooser(intent, "将短串分享到"));
    }
}
