/*
 * A ListView adapter over the static CarActivity.extraApps list, which it reads fresh on every
 * call, so changes to that list show only after notifyDataSetChanged. Each row reuses the page
 * item layout with its delete badge hidden and gets its icon through AppGridAdapter.loadIcon.
 */
package com.cytatia.d591.dalink.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatia.d591.dalink.CarActivity;
import com.cytatia.d591.dalink.R;
import com.cytatia.d591.dalink.a.AppItem;

/**
 * The apps of the add dialog: CarActivity.extraApps, shown like the page items.
 */
public class AddAppAdapter extends BaseAdapter
{
    private final CarActivity activity;

    public AddAppAdapter(CarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the dialog can show before the list exists.
        return CarActivity.extraApps == null ? 0 : CarActivity.extraApps.size();
    }

    @Override
    public Object getItem(int position)
    {
        return CarActivity.extraApps.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            view = LayoutInflater.from(activity).inflate(R.layout.pager_item, parent, false);
            // Hidden only when the view is inflated; recycled views stay hidden because nothing
            // here shows the badge again.
            view.findViewById(R.id.frag_item_delete).setVisibility(View.GONE);
        }
        AppItem item = CarActivity.extraApps.get(position);
        ((ImageView) view.findViewById(R.id.frag_item_icon)).setImageBitmap(AppGridAdapter.loadIcon(activity, item));
        ((TextView) view.findViewById(R.id.frag_item_title)).setText(item.getTitle());
        return view;
    }
}
