package com.cytatia.d591.dalink.c;

import java.util.List;

/**
 * Receives a cloud query result. Null means the query failed, not that it was empty.
 */
public interface ResultCallback
{
    /**
     * 云端获取查询结果
     * 
     * @param list
     *            返回结果，查询失败时为null
     */
    void onResult(List<?> list);
}
