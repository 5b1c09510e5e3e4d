/*
 * Feeds a list of Category items to a grid, one button per item showing its name. The adapter
 * keeps the caller's list by reference, so later changes to that list show only once the caller
 * calls notifyDataSetChanged.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.draroren.kaola.http.bean.Category;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

import java.util.List;

/**
 * 首页分类网格适配器
 */
public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives an empty grid.
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.list_category_item, null);
        }
        //显示分类名称
        ((Button) convertView.findViewById(ViewIds.btn_category)).setText(categories.get(position).getName());
        return convertView;
    }
}
