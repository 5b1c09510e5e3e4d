/*
 * Binds song rows for ListAdapter. Title, artist and duration come from cursor columns 1, 2 and 3,
 * the id from column 0 and the file path from column 4. A zero duration is resolved through the
 * "Music" preferences, keyed by song id. If it is unknown there too, it is requested from the
 * hosting ListMusicActivity along with the row position. The row whose id matches the selected id
 * gets the chosen icon and colors.
 */
package com.cytatia.d591.music.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.cytatia.music.ColorResources;
import com.cytatia.music.DrawableRes;
import com.cytatia.music.ListMusicActivity;
import com.cytatia.d591.music.util.TimeUtils;

public class SongAdapter extends ListAdapter {

    private Context context;
    private SharedPreferences preferences;

    public SongAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.context = context;
        // This is the same preference file that AlbumExpandableAdapter reads and writes durations
        // in.
        preferences = this.context.getSharedPreferences("Music", context.MODE_PRIVATE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ListItemHolder holder = (ListItemHolder) view.getTag();     
        holder.titleView.setText(cursor.getString(1));      //歌曲标题
        Log.i("SongAdapter", "bindView");
        Log.i("SongAdapter", "title:" + cursor.getString(1));
        holder.summaryView.setText(cursor.getString(2));    //歌手
        long duration = cursor.getLong(3);      //获取歌曲时长
        Log.i("SongAdapter", "duration:" + duration);
        long songId = cursor.getLong(0);
        //sharedpreferences以歌曲ID为键保存歌曲时长（默认时长为0L）
		if (duration == 0) {
            duration = preferences.getLong(String.valueOf(songId), 0);
            if (duration == 0) {        //表示还没有保存过这个歌曲
            	//该数组包含的是参数
                String[] params = new String[3];
                params[0] = cursor.getString(4);    //filepath  文件路径
                params[1] = String.valueOf(songId); //歌曲ID
                // The context given to the constructor must be a ListMusicActivity, or the cast
                // below throws ClassCastException.
                params[2] = String.valueOf(cursor.getPosition());
                //请求获取该歌曲的时长
                ((ListMusicActivity) this.context).fetchDurationIfNeeded(params);
            } else if (duration == -1L) {   //表示已经保存但歌曲时长为0秒的情况，即时长保存为-1了
                // Resetting -1 to zero makes formatDuration show "0:00" instead of formatting a
                // negative value.
                duration = 0;
            } 
        }
		//将播放歌曲的时间在列表的view中设置出来
        holder.durationView.setText(TimeUtils.formatDuration(duration));

        // Both branches set the icon's selection, its visibility and both text colors, since a
        // reused row would otherwise keep the previous row's look.
        if (super.getSelectedId() == cursor.getLong(0)) {   //表示判断选中的ID为当前选中项的ID
            holder.icon.setImageDrawable(context.getResources().getDrawable(
                    DrawableRes.item_choosed_icon));     
            holder.icon.setSelected(true);
            holder.titleView.setTextColor(context.getResources().getColor(
                    ColorResources.list_item_choosed_text_color));
            holder.summaryView.setTextColor(context.getResources().getColor(
                    ColorResources.list_item_choosed_text_color));
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setSelected(false);
            holder.icon.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(
                    ColorResources.list_item_title_text_color));
            holder.summaryView.setTextColor(context.getResources().getColor(
                    ColorResources.list_item_summary_text_color));
            // Only the unselected branch clears the background; the selected branch leaves
            // whatever background the view already has.
            view.setBackgroundColor(Color.TRANSPARENT);
        }       
    }        
}
