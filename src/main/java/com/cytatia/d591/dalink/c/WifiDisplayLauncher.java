/*
 * Tries the actions fetched from the cloud, in list order, once MiracastHelper's built-in actions
 * have all failed to start.
 */
package com.cytatia.d591.dalink.c;

import android.app.Activity;
import android.content.Intent;

import com.draroren.connectivity.context.ConnectivityHelper;

import java.util.List;

class WifiDisplayLauncher implements ResultCallback
{
    private final Activity activity;

    WifiDisplayLauncher(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(List<?> actions)
    {
        // 已成功获取到Miracast设置界面启动的动作
        if (actions != null)
        {
            // Nothing is tried when the list is null (the query failed) or when it is empty.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

            // 循环尝试启动
            for (; !actions.isEmpty();)
            {
                // Entries must be strings, as CloudRecordCallback supplies them. Each one is
                // removed from the list before it is tried.
                String action = (String) actions.get(0);
                actions.remove(0);
                try
                {
                    intent.setAction(action);
                    activity.startActivity(intent);
                    // 保存设置的启动动作
                    MiracastHelper.saveMiracastSetting(activity, action);
                    // The first action that starts is saved, so the next openMiracastSettings call
                    // starts it directly. Car mode is then switched off, as on the synchronous
                    // path.
                    MiracastHelper.launched = true;
                    ConnectivityHelper.enableCarmode(false);
                    break;
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

}
