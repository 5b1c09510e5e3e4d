/*
 * A RecyclerView adapter for the items of one page. Icons load on demand in onBindViewHolder and
 * are cached on the items. Clicks, long clicks and focus go to helper listeners built with this
 * adapter on each bind, and item actions reach the page through the PagerAdapterCallback. Two
 * statics are shared by every page: the delete-mode flag, read on each bind, and a cached copy of
 * the one special-cased music item once its launcher icon is found.
 */
package com.cytatia.d591.dalink.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatia.d591.dalink.CarActivity;
import com.cytatia.d591.dalink.R;
import com.cytatia.d591.dalink.a.AppItem;
import com.cytatia.d591.dalink.c.PagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one home screen page, in a row of six.
 */
public class AppGridAdapter extends RecyclerView.Adapter<PagerViewHolder>
{
    /**
     * 删除模式，所有页面共用
     */
    public static boolean deleteMode;
    /**
     * 已安装的酷我音乐条目（启动器图标），为null时重新检查安装
     */
    public static AppItem kuwoApp;

    final PagerAdapterCallback callback;
    final Context context;
    /**
     * One sixth of the width that PagerFragment measured; for example, 1200 px gives 200.
     */
    final int itemWidth;
    private List<AppItem> apps = new ArrayList<AppItem>();

    public AppGridAdapter(Context context, PagerAdapterCallback callback, int itemWidth)
    {
        this.context = context;
        this.callback = callback;
        this.itemWidth = itemWidth;
    }

    public void setApps(List<AppItem> apps)
    {
        // The list is kept by reference, not copied, so changes made to it elsewhere show on the
        // next notify.
        this.apps = apps;
        notifyDataSetChanged();
    }

    public List<AppItem> getApps()
    {
        return apps;
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    /**
     * Opens the item: the "add" item shows the add dialog, any other opens its screen or app.
     */
    public void onItemClick(int position)
    {
        AppItem item = apps.get(position);
        // Type 3 is the add item, which needs the activity, so the context must be a CarActivity;
        // every other type passes its content, with from set to 0, to the page.
        if (item.getType() == 3)
        {
            ((CarActivity) context).showAddAppDialog();
        } else
        {
            callback.openItem(item.getContent(), 0);
        }
    }

    public static void onItemFocusChanged(AppGridAdapter adapter, View v, boolean hasFocus)
    {
        // Focus grows the item to 1.2 times its size and losing focus returns it to 1.0, over the
        // platform's medium animation time.
        float scale = hasFocus ? 1.2f : 1.0f;
        v.animate().scaleX(scale).scaleY(scale).setDuration(
            adapter.context.getResources().getInteger(android.R.integer.config_mediumAnimTime)).start();
    }

    /**
     * Gives the item its icon if it has none yet: its bundled icon, else for an outside app the
     * launcher icon. Kuwo shows its launcher icon once installed.
     */
    public static Bitmap loadIcon(Context context, AppItem item)
    {
        // For this one package the launcher icon wins over any bundled one, and the first one
        // found is cached in kuwoApp for all pages; while the app is not installed the lookup
        // fails and is tried again on every bind.
        if ("cn.kuwo.kwmusiccar".equals(item.getContent()))
        {
            if (kuwoApp == null)
            {
                Bitmap launcherIcon = launcherIcon(context, item.getContent());
                if (launcherIcon != null)
                {
                    kuwoApp = new AppItem(item);
                    kuwoApp.setIcon(launcherIcon);
                }
            }
            if (kuwoApp != null)
            {
                return kuwoApp.getIcon();
            }
        }
        // Other items load their icon once and reuse it after that. A bundled id above 0 wins;
        // otherwise only type 1 looks up its launcher icon, and a failed lookup stores null, so it
        // is tried again on the next bind.
        if (item.getIcon() == null)
        {
            if (item.getIconId() > 0)
            {
                item.setIcon(PagerUtils.scaleIcon(context, context.getResources().getDrawable(item.getIconId())));
            } else if (item.getType() == 1)
            {
                item.setIcon(launcherIcon(context, item.getContent()));
            }
        }
        return item.getIcon();
    }

    private static Bitmap launcherIcon(Context context, String packageName)
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        // No launcher activity matched, because the package is absent or has no launcher entry, so
        // the icon view is left empty.
        if (infos.isEmpty())
        {
            return null;
        }
        // When several activities match, the icon of the first one is used.
        return PagerUtils.scaleIcon(context, infos.get(0).loadIcon(context.getPackageManager()));
    }

    @Override
    public PagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_item, parent, false);
        PagerViewHolder holder = new PagerViewHolder(this, view);
        holder.itemLayout.setFocusable(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(PagerViewHolder holder, int position)
    {
        AppItem item = apps.get(position);
        holder.iconView.setImageBitmap(loadIcon(context, item));
        // Status 1 adds a downloading suffix to the shown title.
        holder.titleView.setText(item.getStatus() == 1 ? item.getTitle() + "(下载中)" : item.getTitle());
        // The delete badge shows only in delete mode and only for deletable items, so a change to
        // deleteMode takes effect as each page binds again.
        holder.deleteView.setVisibility(deleteMode && item.isDeletable() ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind, so a recycled holder always acts on the item it
        // now shows.
        holder.itemLayout.setOnClickListener(new PagerItemClickListener(this, item, holder));
        holder.itemLayout.setOnLongClickListener(new PagerItemLongClickListener(this));
        holder.itemLayout.setOnFocusChangeListener(new PagerItemFocusListener(this, holder));
    }

    @Override
    public int getItemCount()
    {
        return apps.size();
    }
}
