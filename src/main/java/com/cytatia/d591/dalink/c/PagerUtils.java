/*
 * Paging and lookup helpers over the shared CarActivity.pagerApps list, split into pages of six
 * items. getPageCount and getPageItems turn the list into a page count and per-page lists.
 * findBestMatch walks the same pages looking for the title that best matches a name, scored by
 * commonSubstringLength. The class also scales icons to 60dp bitmaps and locates files in the
 * external cache directory.
 */
package com.cytatia.d591.dalink.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.cytatia.d591.dalink.CarActivity;
import com.cytatia.d591.dalink.a.AppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PagerUtils
{
    /**
     * 根据列表总数量转换为页码数量，每页6个条目
     * 
     * @return 页码数量
     */
    public static int getPageCount()
    {
        int count = CarActivity.pagerApps.size();
        // Ceiling division with a minimum of one page. Example: 13 items give 13 / 6 = 2 with
        // remainder 1, so 3 pages; 12 items give 2 pages; 0 items give 1.
        return count > 6 ? (count % 6 == 0 ? (count / 6) : (count / 6 + 1)) : 1;
    }

    /**
     * 计算两个字符串最大公共子串
     * 
     * @param str1
     *            字符串1
     * @param str2
     *            字符串2
     * @return 较短字符串整串包含于较长字符串中时返回0，否则返回最大公共子串长度，不存在长度大于1的公共子串时返回-1
     */
    private static int commonSubstringLength(String str1, String str2)
    {
        // 使str1为较长的字符串
        if (str1.length() <= str2.length())
        {
            String t = str1;
            str1 = str2;
            str2 = t;
        }
        // Lengths are tried from the longest down to 2, and start offsets from left to right, so
        // the first hit is the longest common substring. Example: MAX and MAP fail at size 3 and
        // find MA at size 2, so the result is 2. MAP and MAPS contain MAP whole, so the result is
        // 0. A shorter string of length 0 or 1 always gives -1.
        int len = str2.length();
        // 从最长的子串开始尝试
        for (int size = len; size > 1; size--)
        {
            for (int index = 0; index + size <= len; index++)
            {
                if (str1.contains(str2.substring(index, index + size)))
                {
                    // 全匹配返回0
                    return size == len ? 0 : size;
                }
            }
        }
        // 没有匹配返回-1
        return -1;
    }

    /**
     * 图标缩放至60dp
     * 
     * @param context
     *            环境
     * @param drawable
     *            图标资源
     * @return 缩放后的Bitmap
     */
    public static Bitmap scaleIcon(Context context, Drawable drawable)
    {
        // Converts 60dp to pixels for the current density; at density 2.0 this is 120 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
            context.getResources().getDisplayMetrics());
        if (!(drawable instanceof BitmapDrawable))
        {
            // 其他图标（如自适应图标）绘制到位图
            Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // setBounds changes the drawable that was passed in, so it keeps these bounds
            // afterwards.
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(icon));
            return icon;
        }
        Bitmap icon = ((BitmapDrawable) drawable).getBitmap();
        // Scaled with filtering to a square, so a non-square bitmap is stretched.
        icon = Bitmap.createScaledBitmap(icon, size, size, true);
        return icon;
    }

    /**
     * 查找主界面列表中与指定字符串最匹配的应用位置信息
     * 
     * @param name
     *            待匹配字符串
     * @return 以x为页数，y为条目位置的结构，没有匹配时返回null
     */
    public static Point findBestMatch(String name)
    {
        int focusPage = -1;
        int focusItem = -1;
        int maxValue = -1;
        // Pages are scanned in order, and the last page holds only the remaining items, so an
        // empty list scans nothing and returns null.
        int pageCount = PagerUtils.getPageCount();
        // 每页循环
        for (int page = 0; page < pageCount; page++)
        {
            // 每页条目数量
            int itemsCount = page == pageCount - 1 ? CarActivity.pagerApps.size() - page * 6 : 6;
            // 每页条目循环
            for (int item = 0; item < itemsCount; item++)
            {
                // 跳过标题为空的条目
                if (CarActivity.pagerApps.get(page * 6 + item).getTitle().equals(""))
                {
                    continue;
                }
                // Only the name is upper-cased. The title is compared as stored, and the
                // comparison is case-sensitive.
                int value = commonSubstringLength(name.toUpperCase(),
                    CarActivity.pagerApps.get(page * 6 + item).getTitle());
                // 全字符吻合
                if (value == 0)
                {
                    // A whole-string match returns at once, so no earlier partial match can beat
                    // it.
                    return new Point(page, item);
                } else if (value > 0 && value > maxValue)
                {
                    // Using strictly greater keeps the earliest item when two titles share the
                    // best length.
                    maxValue = value;
                    focusPage = page;
                    focusItem = item;
                }
            }
        }
        // The point holds a page index and an index within that page, not a list index. Example:
        // the eighth app, at list index 7, is page 1, item 1.
        return maxValue > 0 ? new Point(focusPage, focusItem) : null;
    }

    /**
     * 获取缓存文件
     * 
     * @param context
     *            环境
     * @param title
     *            文件名称
     * @return 缓存文件对象，不存在时返回null
     */
    public static File getCachedFile(Context context, String title)
    {
        // 获取缓存文件
        File file = new File(context.getExternalCacheDir(), title);
        // The file is returned only when it already exists; nothing is created.
        if (!file.exists())
        {
            file = null;
        }
        return file;
    }

    /**
     * 获取缓存目录路径
     * 
     * @param context
     *            环境
     * @return 缓存目录路径
     */
    public static String getCacheDirPath(Context context)
    {
        // Built from the package name alone, without asking the system for a directory and without
        // a storage root prefix.
        return "/Android/data/" + context.getPackageName() + "/cache";
    }

    /**
     * 根据当前页码获取应用列表
     * 
     * @param currentPage
     *            当前页码
     * @return 应用列表
     */
    public static List<AppItem> getPageItems(int currentPage)
    {
        int fromIndex = currentPage * 6;
        int toIndex = CarActivity.pagerApps.size();
        // A page holds at most six items. Example: with 13 apps, page 2 spans indices 12 to 13
        // (one item) and page 0 spans 0 to 6. A page past the end makes fromIndex exceed the size,
        // and subList throws.
        if (toIndex - fromIndex > 6)
        {
            toIndex = fromIndex + 6;
        }
        List<AppItem> apps = new ArrayList<AppItem>();
        for (AppItem item : CarActivity.pagerApps.subList(fromIndex, toIndex))
        {
            // Returns new AppItem objects built from the stored ones, not the stored objects
            // themselves.
            apps.add(new AppItem(item));
        }
        return apps;
    }

}
