/*
 * One home screen page built from its index. onCreateView lays out a horizontal RecyclerView and
 * fills an AppGridAdapter with PagerUtils.getPageItems(index), which is this page's items of the
 * shared CarActivity.pagerApps. The fragment is also the adapter's PagerAdapterCallback, so item
 * opens, deletes and delete-mode changes come back here and are passed on to CarActivity. Opening
 * tries an activity class first, then a package's launch intent, then the download and install of
 * a listed app. The adapter and list exist only between onCreateView and onDestroyView.
 */
package com.cytatia.d591.dalink.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatia.d591.dalink.CarActivity;
import com.cytatia.d591.dalink.R;
import com.cytatia.d591.dalink.a.AppItem;
import com.cytatia.d591.dalink.adapter.AppGridAdapter;
import com.cytatia.d591.dalink.adapter.PagerAdapterCallback;
import com.cytatia.d591.dalink.c.PagerUtils;

import java.io.File;

/**
 * One page of the home screen: a row of up to six items of CarActivity.pagerApps. The page view's
 * tag is this fragment (CarActivity's page transformer reads it).
 */
public class PagerFragment extends Fragment implements PagerAdapterCallback
{
    /** 页码 */
    private int index;
    private RecyclerView appsLayout;
    private AppGridAdapter gridAdapter;

    public static PagerFragment newInstance(int index)
    {
        PagerFragment fragment = new PagerFragment();
        Bundle args = new Bundle();
        // The index goes into the arguments, so it survives the fragment being recreated by the
        // state pager adapter.
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.pager_page, container, false);
        view.setTag(this);
        appsLayout = (RecyclerView) view.findViewById(R.id.apps_layout);
        appsLayout.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The container can still be 0 wide before layout, and then the screen width is used
        // instead; for example, 1080 px gives items 180 px wide.
        int width = container != null && container.getWidth() > 0 ? container.getWidth()
            : getResources().getDisplayMetrics().widthPixels;
        gridAdapter = new AppGridAdapter(getActivity(), this, width / 6);
        gridAdapter.setApps(PagerUtils.getPageItems(index));
        appsLayout.setAdapter(gridAdapter);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Set to null so that callers see null while the page has no view, which getGridAdapter
        // and itemView depend on.
        gridAdapter = null;
        appsLayout = null;
        super.onDestroyView();
    }

    /**
     * @return 本页适配器，视图未创建时为null
     */
    public AppGridAdapter getGridAdapter()
    {
        return gridAdapter;
    }

    /**
     * 条目视图，-1为本页获得焦点的条目
     */
    private View itemView(int position)
    {
        if (gridAdapter == null)
        {
            return null;
        }
        // Any negative position asks for the focused child; a position that has no laid-out view
        // gives null.
        return position < 0 ? appsLayout.getFocusedChild() : appsLayout.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Drops the focus scale of an item while its page slides away.
     */
    public void hideAppIndicator(int position)
    {
        View view = itemView(position);
        if (view != null)
        {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
    }

    /**
     * Applies the focus scale again to a focused item.
     */
    public void showAppIndicator(int position)
    {
        View view = itemView(position);
        // Only an item that still holds focus is scaled back up, so after a page swipe the scale
        // matches the real focus.
        if (view != null && view.hasFocus())
        {
            view.setScaleX(1.2f);
            view.setScaleY(1.2f);
        }
    }

    /**
     * The first page gives its first item the focus.
     */
    public void requestInitialFocus()
    {
        final RecyclerView layout = appsLayout;
        // Only page 0 takes the initial focus. The post moves the lookup to a later main-thread
        // message, and if the first view is still missing then, the request is skipped without a
        // retry.
        if (index == 0 && layout != null)
        {
            layout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    View first = layout.getLayoutManager().findViewByPosition(0);
                    if (first != null)
                    {
                        first.requestFocus();
                    }
                }
            });
        }
    }

    /**
     * Opens a screen of this suite by its class, an outside app by its package, or downloads and
     * installs an outside app that is missing and has a download address.
     */
    @Override
    public void openItem(String pkgName, int from)
    {
        Context context = getActivity();
        // First treats the content as an activity class of this app; when no activity resolves, it
        // is treated as a package and its launch intent is asked for, which is null for an absent
        // package.
        Intent intent = new Intent().setClassName(context, pkgName);
        if (context.getPackageManager().resolveActivity(intent, 0) == null)
        {
            intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        }
        if (intent != null)
        {
            startActivity(intent);
        } else if (CarActivity.downloadUrls.containsKey(pkgName))
        {
            download(pkgName, CarActivity.downloadUrls.get(pkgName));
        }
    }

    private void download(String pkgName, String url)
    {
        final Context context = getActivity().getApplicationContext();
        String title = pkgName;
        // The matching page item's title names both the download and the cache file, and the
        // package name is used when no item matches; when several items match, the last one wins.
        for (AppItem app : gridAdapter.getApps())
        {
            if (app.getContent().equals(pkgName))
            {
                title = app.getTitle();
            }
        }
        File cached = PagerUtils.getCachedFile(context, title);
        // A file already in the cache is installed straight away, with no new download.
        if (cached != null)
        {
            install(context, Uri.fromFile(cached));
            return;
        }
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 下载到缓存文件（PagerUtils.getCachedFile的位置）
        request.setDestinationUri(Uri.fromFile(new File(context.getExternalCacheDir(), title)));
        request.setTitle(title);
        final long downloadId = manager.enqueue(request);
        // The receiver is registered on the application context, so it outlives this fragment; it
        // ignores the completion of other downloads and unregisters itself once its own completes.
        context.registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context c, Intent intent)
            {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId)
                {
                    context.unregisterReceiver(this);
                    install(context, manager.getUriForDownloadedFile(downloadId));
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // 下载中，安装完成后由CarActivity.refreshPagers(true)清除
        for (AppItem app : gridAdapter.getApps())
        {
            if (app.getContent().equals(pkgName))
            {
                // The mark is set on the shared AppItem objects, so any other view of the same
                // item sees it too.
                app.setStatus(1);
            }
        }
        gridAdapter.refresh();
    }

    private static void install(Context context, Uri apk)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK is needed because an application context starts the installer; the read grant
        // lets the installer open a content URI from the download manager.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Moves a deleted item from the pager to the add list and updates the pages.
     */
    @Override
    public void removeItem(int position, String title)
    {
        // The page position maps into the shared list as index times six plus position, so item 2
        // on page 1 is entry 8; the item moves to the end of the add list.
        AppItem item = CarActivity.pagerApps.remove(index * 6 + position);
        CarActivity.extraApps.add(item);
        ((CarActivity) getActivity()).onAppRemoved(index, title);
        // Reloads this page from the changed list at once, so later items shift left to fill the
        // gap.
        gridAdapter.setApps(PagerUtils.getPageItems(index));
    }

    @Override
    public void addItem(String pkgName, String title, int iconId)
    {
        // Items are added through CarActivity's add dialog.
    }

    @Override
    public void reload()
    {
        if (gridAdapter != null)
        {
            // Skipped while the page has no view; onCreateView loads fresh items in that case
            // anyway.
            gridAdapter.setApps(PagerUtils.getPageItems(index));
        }
    }

    @Override
    public void refresh()
    {
        ((CarActivity) getActivity()).refreshPagers(false);
    }

    @Override
    public void showDeleteMode()
    {
        // The flag is static, so delete mode switches on for every page, and the activity's
        // refresh then redraws them.
        AppGridAdapter.deleteMode = true;
        refresh();
    }

    @Override
    public void hideDeleteMode()
    {
        AppGridAdapter.deleteMode = false;
        refresh();
    }

    @Override
    public void notifyItemMoved()
    {
        // A move changes which items fall on this page, so the page reads its items again.
        reload();
    }
}
