/*
 * List adapter for the programmes of an album or station, with the row now playing highlighted.
 * getView reuses convertView, sets the title, and asks PlayManager on every call whether that
 * programme is playing. A notifyDataSetChanged after a track change therefore moves the highlight.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.cytatia.kaola.DrawableIds;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

import java.util.List;

/**
 * 专辑/电台详情的节目列表适配器；正在播放的节目带选中背景
 */
public class AlbumDetailAdapter extends BaseAdapter {
    private Context context;
    private List<PlayInfo> playInfos;
    private String type;

    public AlbumDetailAdapter(Context context, List<PlayInfo> playInfos, String type) {
        this.context = context;
        this.playInfos = playInfos;
        this.type = type;
    }

    /**
     * Replaces the list without notifying; the caller calls notifyDataSetChanged.
     */
    public void setPlayInfos(List<PlayInfo> playInfos) {
        this.playInfos = playInfos;
    }

    @Override
    public int getCount() {
        return playInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return playInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.list_play_item, null);
        }
        PlayInfo playInfo = playInfos.get(position);
        ((TextView) convertView.findViewById(ViewIds.tv_play_title)).setText(playInfo.getTitle());
        // Background 0 clears the highlight on recycled rows that were selected before.
        convertView.setBackgroundResource(isPlaying(playInfo) ? DrawableIds.res_selected_bg : 0);
        return convertView;
    }

    /**
     * 是否为播放器当前的节目
     */
    private boolean isPlaying(PlayInfo playInfo) {
        PlayManager player = PlayManager.getInstance();
        List list = player.getPlayList();
        int index = player.getCurrentIndex();
        // Matches by aid against the entry at the player's current index; the size check stops
        // reads past the end, e.g. an empty list with index 0 gives false.
        return index < list.size() && playInfo.getAid() != null
                && playInfo.getAid().equals(((PlayInfo) list.get(index)).getAid());
    }
}
