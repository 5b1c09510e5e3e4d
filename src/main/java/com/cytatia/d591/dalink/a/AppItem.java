/*
 * A mutable holder for one launcher item. It keeps a title, a content string, a type, a deletable
 * flag stored as an int, an optional bundled icon resource id, an icon Bitmap loaded on demand and
 * a download status.
 */
package com.cytatia.d591.dalink.a;

import android.graphics.Bitmap;

/**
 * One item of the home screen pager or of the add list. Types: 1 an outside app (content is its
 * package), 2 one of this suite's screens (content is its activity class), 3 the "add" item.
 * Status 1 marks an app being downloaded.
 */
public class AppItem
{
    private String title;
    private String content;
    private int type;
    private int deletable;
    private int iconId;
    /**
     * Null until AppGridAdapter.loadIcon fills it; after that it caches the icon for later binds.
     */
    private Bitmap icon;
    private int status;

    public AppItem()
    {
    }

    /**
     * Copies every field, but the Bitmap reference is shared rather than duplicated, so both items
     * show the same icon object.
     */
    public AppItem(AppItem item)
    {
        this(item.title, item.content, item.type, item.icon, item.deletable);
        iconId = item.iconId;
        status = item.status;
    }

    /**
     * iconId and status stay 0 here, which means no bundled icon and not downloading.
     */
    public AppItem(String title, String content, int type, Bitmap icon, int deletable)
    {
        this.title = title;
        this.content = content;
        this.type = type;
        this.icon = icon;
        this.deletable = deletable;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getDeletable()
    {
        return deletable;
    }

    public void setDeletable(int deletable)
    {
        this.deletable = deletable;
    }

    /**
     * Only the value 1 counts as deletable; any other value, including 0, keeps the item fixed.
     */
    public boolean isDeletable()
    {
        return deletable == 1;
    }

    public int getIconId()
    {
        return iconId;
    }

    public void setIconId(int iconId)
    {
        this.iconId = iconId;
    }

    public Bitmap getIcon()
    {
        return icon;
    }

    public void setIcon(Bitmap icon)
    {
        this.icon = icon;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
