/*
 * Binds Content items to list rows, each with a network-loaded picture, a name and a description.
 * Rows are inflated once and then reused, and every call to getView rebinds the views from the
 * item at that position.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.util.image.ImageLoader;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

import java.util.List;

/**
 * 分类内容列表适配器（专辑和电台）
 */
public class ContentAdapter extends BaseAdapter {
    private Context context;
    private List<Content> contents;

    public ContentAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, not item identities.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent; the list view measures and attaches it itself.
            convertView = View.inflate(context, LayoutIds.list_content_item, null);
        }
        Content content = contents.get(position);
        // An image is requested only when the item has a non-empty URL, and NetworkImageView
        // fetches it through the shared image cache of ImageLoader.
        if (content.getImg() != null && !"".equals(content.getImg())) {
            ((NetworkImageView) convertView.findViewById(ViewIds.iv_content_icon)).setImageUrl(content.getImg(),
                    ImageLoader.getInstance().getImageCache());
        }
        ((TextView) convertView.findViewById(ViewIds.tv_content_name)).setText(content.getName());
        ((TextView) convertView.findViewById(ViewIds.tv_content_desc)).setText(content.getDescription());
        return convertView;
    }
}
