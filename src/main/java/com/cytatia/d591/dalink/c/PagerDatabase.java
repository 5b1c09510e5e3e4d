/*
 * Stores the app tiles of two lists in an SQLite database: dalink_pager for the main screen and
 * dalink_add for apps that can be added. Both tables have the same columns and are read in order
 * of their autoincrement id. A new database is seeded from resource arrays for the main list, and
 * from installed packages in CarActivity.mediaPackages for the add list. Upgrades from older
 * versions replay per-version data changes. Rows are matched by title, not id, when moving,
 * deleting and updating icons. Icons are stored as resource ids, and refreshIconIds rewrites them
 * by title from the current resource arrays.
 */
package com.cytatia.d591.dalink.c;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cytatia.d591.dalink.CarActivity;
import com.cytatia.d591.dalink.R;
import com.cytatia.d591.dalink.a.AppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagerDatabase extends SQLiteOpenHelper
{
    /**
     * 环境
     */
    private Context context;

    /**
     * 构造器
     * 
     * @param context
     *            环境
     */
    public PagerDatabase(Context context)
    {
        // A file at an older version runs onUpgrade, and a missing file runs onCreate.
        super(context, "dadb", null, 4);
        this.context = context;
    }

    /**
     * 填充应用数据库，在新建数据库时调用
     * 
     * @param db
     *            SQLite数据库Pager表
     */
    private void seedDefaults(SQLiteDatabase db)
    {
        // The length of the icon array drives the loops below, so each of these arrays needs at
        // least that many entries, matched by index.
        String[] titles = context.getResources().getStringArray(R.array.pager_titles);
        String[] contents = context.getResources().getStringArray(R.array.pager_contents);
        int[] types = context.getResources().getIntArray(R.array.pager_types);
        int[] deletables = context.getResources().getIntArray(R.array.pager_deletables);

        // 图标数组，来自R.array.pager_icon_ids
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.pager_icon_ids);
        int length = typedArray.length();
        int[] iconIds = new int[length];
        for (int index = 0; index < length; index++)
        {
            // A missing resource at an index is stored as 0.
            iconIds[index] = typedArray.getResourceId(index, 0);
        }
        // The TypedArray is recycled once its ids are copied into the plain int array, which stays
        // usable afterwards.
        typedArray.recycle();

        // 逐条写入默认应用
        for (int i = 0; i < length; i++)
        {
            // Rows are inserted in array order, so their ids follow resource order and queryItems
            // returns them in that order.
            db.execSQL("insert into dalink_pager (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]
            {
                titles[i], contents[i], iconIds[i], types[i], deletables[i]
            });
        }

        // Uses the db handle passed to onCreate, because calling getWritableDatabase from inside
        // onCreate throws.
        seedInstalledApps(db);
    }

    /**
     * 更新数据库中图标资源Id
     * 
     * @param iconIdsByTitle
     *            应用名称->图标资源Id映射
     * @param isAdd
     *            是否为"添加"栏目内的图标
     */
    private void updateIconIds(HashMap<String, Integer> iconIdsByTitle, boolean isAdd)
    {
        // Table names cannot be bound as parameters, so one of these two fixed names is
        // concatenated into the SQL.
        String tableName = isAdd ? "dalink_add" : "dalink_pager";
        // 标题列表，用于循环获取每个应用的图标资源
        List<String> titles = new ArrayList<String>();

        // 读取数据库中的标题数据
        Cursor cursor = getReadableDatabase().rawQuery("select title from " + tableName + " order by id asc", null);
        // All titles are collected and the cursor closed before any writes begin.
        if (cursor.moveToFirst())
        {
            do
            {
                titles.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // 表中有记录时才执行更新操作
        if (titles.size() > 0)
        {
            // All updates run in one transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every update back.
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try
            {
                for (String title : titles)
                {
                    Integer iconResId = iconIdsByTitle.get(title);
                    // 映射中没有该标题时保持不变
                    if (iconResId != null)
                    {
                        // Updates every row with this title, so duplicate titles all get the same
                        // icon id.
                        database.execSQL("update " + tableName + " set iconid = ? where title = ?", new Object[]
                        {
                            iconResId, title
                        });
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e)
            {
            } finally
            {
                database.endTransaction();
            }
        }
    }

    /**
     * 添加已安装的播放器应用到数据库
     * 
     * @param db
     *            数据库对象
     */
    private void seedInstalledApps(SQLiteDatabase db)
    {
        // 逐一检查应用是否已安装
        for (String mediaPackage : CarActivity.mediaPackages)
        {
            // 获取应用启动组件以查询是否已安装
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Limiting the launcher intent to one package means a non-empty result shows that
            // package has a launchable activity.
            intent.setPackage(mediaPackage);
            List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
            if (infos.size() > 0)
            {
                // The row takes the label of the first matching activity and the package name as
                // content, with icon id 0 and with type and deletable both 1.
                db.execSQL("insert into dalink_add (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]
                {
                    infos.get(0).loadLabel(context.getPackageManager()), mediaPackage, 0, 1, 1
                });
            }
        }
    }

    /**
     * 查询应用库
     * 
     * @param isAdd
     *            是否为"添加"栏目内的图标
     * @return 应用列表，无记录时为空列表
     */
    public List<AppItem> queryItems(boolean isAdd)
    {
        String tableName = isAdd ? "dalink_add" : "dalink_pager";
        List<AppItem> items = new ArrayList<AppItem>();

        // Columns are read by name, so their order in the table does not matter.
        Cursor cursor = getReadableDatabase().rawQuery("select * from " + tableName + " order by id asc", null);
        if (cursor.moveToFirst())
        {
            do
            {
                AppItem item = new AppItem();
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setContent(cursor.getString(cursor.getColumnIndex("content")));
                item.setType(cursor.getInt(cursor.getColumnIndex("type")));
                item.setDeletable(cursor.getInt(cursor.getColumnIndex("deletable")));
                item.setIconId(cursor.getInt(cursor.getColumnIndex("iconid")));
                items.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Returns a new list on every call; an empty table yields an empty list.
        return items;
    }

    /**
     * 刷新数据库中图标资源Id
     */
    public void refreshIconIds()
    {
        // 标题列表，用于循环获取每个应用的图标资源
        String[] titles = context.getResources().getStringArray(R.array.pager_titles);
        // 图标资源Id数组，来自R.array.pager_icon_ids
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.pager_icon_ids);
        int length = typedArray.length();
        int[] iconIds = new int[length];
        for (int index = 0; index < length; index++)
        {
            iconIds[index] = typedArray.getResourceId(index, 0);
        }
        typedArray.recycle();

        // 应用名称与图标资源Id映射
        HashMap<String, Integer> iconIdsByTitle = new HashMap<String, Integer>();
        for (int index = 0; index < iconIds.length; index++)
        {
            // Titles and icons pair by index, so pager_titles needs at least as many entries as
            // pager_icon_ids. A repeated title keeps the last icon id. Example: titles A and B
            // with icons x and y map A to x and B to y.
            iconIdsByTitle.put(titles[index], iconIds[index]);
        }

        // 更新两张表中的图标资源Id
        updateIconIds(iconIdsByTitle, false);
        // Both tables use the same map, so a title in the map gets the same icon in either list.
        updateIconIds(iconIdsByTitle, true);
    }

    /**
     * 向应用库写入一条应用记录
     * 
     * @param item
     *            应用结构
     * @param isAdd
     *            是否为"添加"栏目内的图标
     */
    public void insertItem(AppItem item, boolean isAdd)
    {
        String tableName = isAdd ? "dalink_add" : "dalink_pager";
        // The id comes from autoincrement, so the new row sorts last in queryItems.
        getWritableDatabase().execSQL(
            "insert into " + tableName + " (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]
            {
                item.getTitle(), item.getContent(), item.getIconId(), item.getType(), item.getDeletable()
            });
    }

    /**
     * 移动项目到应用库另一张表
     * 
     * @param title
     *            应用名称
     * @param isAdd
     *            是否是从"添加"应用列表中进行移动（否则是从主列表中移动到"添加"列表中）
     */
    public void moveItem(String title, boolean isAdd)
    {
        String fromName = isAdd ? "dalink_add" : "dalink_pager";
        String toName = isAdd ? "dalink_pager" : "dalink_add";
        Cursor cursor =
            getReadableDatabase().rawQuery("select * from " + fromName + " where title = ?",
                new String[]
                {
                    title
                });
        AppItem item = null;
        // Only the first matching row is read; with no match, the method does nothing.
        if (cursor.moveToFirst())
        {
            item = new AppItem();
            item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            item.setContent(cursor.getString(cursor.getColumnIndex("content")));
            item.setType(cursor.getInt(cursor.getColumnIndex("type")));
            item.setDeletable(cursor.getInt(cursor.getColumnIndex("deletable")));
            item.setIconId(cursor.getInt(cursor.getColumnIndex("iconid")));
        }
        cursor.close();
        if (item != null)
        {
            // 插入与删除在同一事务中完成
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try
            {
                // The copy gets a new id in the target table, so it lands at the end of that list.
                database.execSQL("insert into " + toName
                    + " (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]
                {
                    item.getTitle(), item.getContent(), item.getIconId(), item.getType(), item.getDeletable()
                });
                // Deletes every row with this title in the source table. Insert and delete share
                // the transaction, so a failure in either leaves both tables unchanged.
                database.execSQL("delete from " + fromName + " where title =?", new String[]
                {
                    title
                });
                database.setTransactionSuccessful();
            } catch (Exception e)
            {
            } finally
            {
                database.endTransaction();
            }
        }
    }

    /**
     * 删除应用库中的一条应用记录
     * 
     * @param title
     *            应用名称
     * @param isAdd
     *            是否为"添加"栏目内的图标
     */
    public void deleteItem(String title, boolean isAdd)
    {
        String tableName = isAdd ? "dalink_add" : "dalink_pager";
        // Removes all rows with the title; a title with no row changes nothing.
        getWritableDatabase().execSQL("delete from " + tableName + " where title =?", new String[]
        {
            title
        });
    }

    /**
     * 关闭数据库
     */
    @Override
    public synchronized void close()
    {
        super.close();
    }

    /**
     * 新建数据库，并填充应用库
     * 
     * @param db
     *            SQLite数据库
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // 主界面应用列表表格
        db.execSQL("create table if not exists dalink_pager (id integer primary key autoincrement, "
            + "title text, content text, type integer, deletable integer, iconid integer)");
        // “添加”应用列表表格
        db.execSQL("create table if not exists dalink_add (id integer primary key autoincrement, "
            + "title text, content text, type integer, deletable integer, iconid integer)");

        // Seeding uses the same db handle for the same reason as in seedDefaults.
        seedDefaults(db);
    }

    /**
     * 数据库版本更新
     * 
     * @param db
     *            SQLite数据库
     * @param oldVersion
     *            旧数据库版本
     * @param newVersion
     *            新数据库版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // No case breaks until case 3, so each older version runs every later step in order.
        // Example: oldVersion 1 adds one main-list row, removes two titles from both tables, then
        // seeds installed apps. oldVersion 3 only seeds installed apps, and version 4 or later
        // does nothing.
        switch (oldVersion)
        {
        case 1:
            db.execSQL("insert into dalink_pager (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]
            {
                "酷我音乐", "cn.kuwo.kwmusiccar", R.drawable.ic_pager_item_kwyy, 1, 1
            });
        case 2:
            db.execSQL("delete from dalink_pager where title =? or title =?", new String[]
            {
                "QQ音乐", "天天动听HD"
            });
            db.execSQL("delete from dalink_add where title =? or title =?", new String[]
            {
                "QQ音乐", "天天动听HD"
            });
        case 3:
            seedInstalledApps(db);
            break;
        default:
            break;
        }
    }
}
