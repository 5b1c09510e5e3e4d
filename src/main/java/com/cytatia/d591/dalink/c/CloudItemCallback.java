/*
 * Adapts a Bmob query for cloud app items to ResultCallback. An error is logged under
 * MiracastHelper's tag and reported as null. Success hands over a new list holding the returned
 * items.
 */
package com.cytatia.d591.dalink.c;

import android.util.Log;

import cn.bmob.v3.listener.FindListener;

import com.cytatia.d591.dalink.CloudPagerItem;

import java.util.ArrayList;
import java.util.List;

class CloudItemCallback extends FindListener<CloudPagerItem>
{
    private final ResultCallback listener;

    CloudItemCallback(ResultCallback callback)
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
    public void onSuccess(List<CloudPagerItem> pagerItems)
    {
        // A null result from the query becomes an empty list, so the listener sees null only on
        // error.
        List<CloudPagerItem> items = new ArrayList<CloudPagerItem>();
        if (pagerItems != null)
        {
            items.addAll(pagerItems);
        }
        if (listener != null)
        {
            listener.onResult(items);
        }
    }
}
