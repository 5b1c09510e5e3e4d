/*
 * Caches the cover image, play button and round progress bar of one inflated play list row;
 * getView stores it as the view's tag and reuses it on recycling.
 */
package com.cytatia.kaola.adapter;

import android.widget.ImageButton;

import com.cytatia.d591.kaola.ui.widget.CircleNetworkImageView;
import com.cytatia.d591.kaola.ui.widget.RoundProgressBar;

class PlayListItemHolder {
    final PlayListGalleryAdapter adapter;

    CircleNetworkImageView image;        //专辑图片
    ImageButton playButton;              //播放控制按钮
    RoundProgressBar progressBar;       //播放进度条
    PlayListItemHolder(PlayListGalleryAdapter adapter){
        this.adapter = adapter;
    }
}
