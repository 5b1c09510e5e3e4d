/*
 * Click handler for the clear-offline-files dialog: deletes the offline directory and, on success,
 * every OfflineDownload row and the session's download list, then reports the count and closes the
 * dialog.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.util.LogUtil;

import java.io.File;

import net.tsz.afinal.FinalDb;

/**
 * 功能描述：离线文件清除按钮监控<br/>
 */
class ClearCacheClickListener implements View.OnClickListener
{
    final HomeSettingFragment fragment;

    ClearCacheClickListener(HomeSettingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        File offlineDir = new File(LogUtil.getOfflinePath(fragment.getActivity()));
        
        if (LogUtil.deleteFile(offlineDir))
        {
            // The where clause 1=1 matches every row.
            FinalDb.create(fragment.getActivity()).deleteByWhere(OfflineDownload.class, "1=1");
            // The count is read before the list is cleared below; reversing them would always
            // report zero.
            Toast.makeText(fragment.getActivity(), "共清空" + fragment.session.downloads.size() + "个离线文件！", Toast.LENGTH_SHORT).show();
            fragment.session.downloads.clear();
        }
        else
        {
        	Toast.makeText(fragment.getActivity(), "清空失败！", Toast.LENGTH_SHORT).show();
        }
        
        fragment.clearDialog.dismiss();
    }
}
