/*
 * Binds a list of Search results to the same row layout as SearchContentAdapter, showing a network
 * image, the bare name and a description that is hidden when absent. getView inflates a row only
 * when no recycled view is given, storing its child views in a SimpleSearchContentHolder tag.
 * setSearches swaps the list that every lookup reads, without calling notifyDataSetChanged itself.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.draroren.kaola.http.bean.Search;
import com.draroren.kaola.util.image.ImageLoader;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

import java.util.List;

public class SimpleSearchContentAdapter extends BaseAdapter {

    private Context context;
    private List<Search> searches;

    public SimpleSearchContentAdapter(Context context, List<Search> searches) {
        this.context = context;
        this.searches = searches;
    }

    public void setSearches(List<Search> searches) {
        this.searches = searches;
    }

    @Override
    public int getCount() {
        return searches.size();
    }

    @Override
    public Object getItem(int position) {
        return searches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Search search = searches.get(position);
        SimpleSearchContentHolder holder;
        if (convertView != null) {
            holder = (SimpleSearchContentHolder) convertView.getTag();
        } else {
            holder = new SimpleSearchContentHolder(this);
            convertView = View.inflate(context, LayoutIds.list_search_content_item, null);
            holder.image = (NetworkImageView) convertView.findViewById(ViewIds.iv_content_icon);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.tv_content_name);
            holder.descView = (TextView) convertView.findViewById(ViewIds.tv_content_desc);
            convertView.setTag(holder);
        }

        //显示图片
        if (search.getImg() != null && !"null".equals(search.getImg()) && !"".equals(search.getImg())) {
            String imageUrl = search.getImg().replace("default", "100_100");
            holder.image.setImageUrl(imageUrl, ImageLoader.getInstance().getImageCache());
        } else {
            holder.image.setImageUrl(null, ImageLoader.getInstance().getImageCache());
        }
        //显示搜索结果名称
        holder.nameView.setText(search.getName());
        //显示搜索结果描述
        if (search.getDescription() != null && !"null".equals(search.getDescription())
                && !"".equals(search.getDescription())) {
            holder.descView.setText(search.getDescription());
            holder.descView.setVisibility(View.VISIBLE);
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
