/*
 * Opens the system's wireless display settings and remembers which intent action worked.
 * openMiracastSettings first switches WiFi on, then tries the action saved in default shared
 * preferences. Without one, it tries three built-in actions in order. If none starts, it queries
 * Bmob for cloud records and lets WifiDisplayLauncher try their actions later. Whichever action
 * starts an activity is saved under one preference key. The static launched flag is shared with
 * WifiDisplayLauncher, which sets it when a cloud action succeeds. Car mode is switched off
 * through ConnectivityHelper only after a launch succeeds.
 */
package com.cytatia.d591.dalink.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import cn.bmob.v3.BmobQuery;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.cytatia.d591.dalink.CloudPagerItem;
import com.cytatia.d591.dalink.CloudPagerRecord;

import java.util.ArrayList;
import java.util.List;

public class MiracastHelper
{
    /**
     * 是否启动成功
     */
    static boolean launched;

    /**
     * 调试标签
     */
    static String TAG = MiracastHelper.class.getSimpleName();

    /**
     * 获取已保存的Miracast启动设置动作
     * 
     * @param context
     *            环境
     * @return 启动动作，未获取到则为空字符串
     */
    public static String getMiracastSetting(Context context)
    {
        // Returns the empty string when nothing has been saved; openMiracastSettings treats that
        // as the signal to try the built-in list.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("miracastSettingString", "");
    }

    /**
     * 获取云空间中保存的Miracast启动动作
     * 
     * @param context
     *            环境
     * @param callback
     *            结果回调
     */
    public static void fetchCloudRecords(Context context, ResultCallback callback)
    {
        // 查询Bmob所有记录
        BmobQuery<CloudPagerRecord> query = new BmobQuery<CloudPagerRecord>();
        // The query has no conditions, so every record is fetched. Results arrive asynchronously
        // through CloudRecordCallback as a list of actions, or null on error.
        query.findObjects(context, new CloudRecordCallback(callback));
    }

    /**
     * 保存Miracast启动的设置动作
     * 
     * @param context
     *            环境
     * @param action
     *            设置动作
     */
    public static void saveMiracastSetting(Context context, String action)
    {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("miracastSettingString", action);
        // commit writes synchronously, so the next getMiracastSetting call sees the new value,
        // including the one in the recursive retry.
        editor.commit();
    }

    /**
     * Miracast模式启动
     * 
     * @param activity
     *            启动Activity环境
     * @return 是否启动成功
     */
    public static boolean openMiracastSettings(Activity activity)
    {
        // 通过WIFI服务，判断WiFi是否开启，未开启则进行强制开启
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled())
        {
            wifiManager.setWifiEnabled(true);
        }

        // Set only when the cloud query is started. The launch then finishes later in
        // WifiDisplayLauncher, which switches car mode off itself.
        boolean cloudPending = false;

        // 取出已保存设置的启动动作
        String savedAction = getMiracastSetting(activity);

        // Reset on every call so a success from an earlier call is not reported again.
        launched = false;

        // 尚未保存过设置的启动动作
        if (savedAction.isEmpty())
        {
            // 根据不同厂商，预先设置常见的Miracast启动动作，逐一进行尝试
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            List<String> actions = new ArrayList<String>();
            // 谷歌原生
            actions.add("android.settings.WIFI_DISPLAY_SETTINGS");
            // 三星
            actions.add("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
            // HTC
            actions.add("com.htc.wifidisplay.CONFIGURE_MODE_NORMAL");
            // Each action is taken off the front of the list. A failed start continues to the next
            // one, and the first start that does not throw is saved and ends the loop. Example: if
            // the first action throws because no activity handles it, the second is tried and, if
            // it starts, saved.
            for (; !actions.isEmpty();)
            {
                String action = actions.get(0);
                actions.remove(0);
                try
                {
                    intent.setAction(action);
                    activity.startActivity(intent);
                    // 保存设置的启动动作
                    MiracastHelper.saveMiracastSetting(activity, action);
                    launched = true;
                } catch (Exception e)
                {
                    e.printStackTrace();
                    continue;
                }
                break;
            }
            // 常规动作均启动失败时，异步获取云端的动作列表逐一尝试
            if (!launched)
            {
                // This runs asynchronously, so the call returns false even when a cloud action
                // launches later.
                MiracastHelper.fetchCloudRecords(activity, new WifiDisplayLauncher(activity));
                cloudPending = true;
            }
        }
        // 已保存设置则优先进行启动
        else
        {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            try
            {
                intent.setAction(savedAction);
                activity.startActivity(intent);
                launched = true;
            } catch (Exception e)
            {
                // A saved action that no longer starts is dropped, and the built-in and cloud
                // actions are tried again.
                e.printStackTrace();
                saveMiracastSetting(activity, "");
                // The saved value is cleared first, so the retry takes the empty branch and the
                // recursion goes at most one level deep.
                return openMiracastSettings(activity);
            }
        }
        // cloudPending is set only when nothing launched, so car mode is disabled here exactly
        // when a saved or built-in action started.
        if (launched && !cloudPending)
        {
            ConnectivityHelper.enableCarmode(false);
        }

        return launched;
    }

    /**
     * 显示服务就绪回调
     */
    public interface ServiceReadyCallback
    {
        void onServiceReady();
    }

    /**
     * 初始化，显示服务就绪后回调
     * 
     * @param context
     *            环境
     * @param callback
     *            就绪回调
     */
    public static void init(Context context, ServiceReadyCallback callback)
    {
        // The callback runs synchronously, and only when the display service exists; otherwise it
        // is never called.
        if (context.getSystemService(Context.DISPLAY_SERVICE) != null)
        {
            callback.onServiceReady();
        }
    }

    /**
     * Miracast是否已连接：存在演示（无线）显示屏
     * 
     * @param context
     *            环境
     * @return 是否已连接
     */
    public static boolean isConnected(Context context)
    {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // Any display in the presentation category counts as connected.
        return displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0;
    }

    /**
     * 获取云空间中所有应用记录
     * 
     * @param context
     *            环境
     * @param callback
     *            结果回调
     */
    public static void fetchCloudItems(Context context, ResultCallback callback)
    {
        // 查询Bmob所有应用
        BmobQuery<CloudPagerItem> query = new BmobQuery<CloudPagerItem>();
        // Fetches all item records with no conditions. CloudItemCallback delivers them as a list
        // (empty when there are none), or null on error.
        query.findObjects(context, new CloudItemCallback(callback));
    }

}
