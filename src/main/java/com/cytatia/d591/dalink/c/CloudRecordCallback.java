/*
 * Adapts a Bmob query for cloud records to ResultCallback, turning each record into its action.
 * Errors are logged under MiracastHelper's tag and reported as null.
 */
package com.cytatia.d591.dalink.c;

import android.util.Log;

import cn.bmob.v3.listener.FindListener;

import com.cytatia.d591.dalink.CloudPagerRecord;

import java.util.ArrayList;
import java.util.List;

class CloudRecordCallback extends FindListener<CloudPagerRecord>
{
    private final ResultCallback listener;

    CloudRecordCallback(ResultCallback callback)
    {
        super();
        listener = callback;
    }

    @Override
    public void onError(int code, String err)
    {
        Log.e(MiracastHelper.TAG, err);
        if (listener != null)
        {
            listener.onResult(null);
        }
    }

    @Override
    public void onSuccess(List<CloudPagerRecord> records)
    {
        if (records != null)
        {
            // The list holds one action per record, in query order, and WifiDisplayLauncher
            // removes entries from it as it tries them. When the query returns a null list, the
            // listener is not called at all.
            List<Object> items = new ArrayList<Object>();
            for (CloudPagerRecord record : records)
            {
                items.add(record.getAction());
            }
            if (listener != null)
            {
                listener.onResult(items);
            }
        }
    }

}
