package com.cytatia.d591.music.util;

import android.util.Log;

/**
 * LOG统一输出类 <br>
 * 该类用于LOG统一输出，统一管理 <br>
 * 提供 debug方法，用于默认TAG的LOG输出，提供 了重载函数 debug(String strMsg)， debug(String strTag,
 * String strMsg) <br>
 */
public class Logger {

    /**
     * 默认TAG
     */
    private final static String DEFAULT_TAG = "HaseMusic";

    /**
     * 
     * 默认TAG DEBUG输出<br>
     * <p>
     * @param strMsg
     */
    public static void debug(String strMsg) {
        // Logs at debug level under the fixed default tag. Use debug(tag, msg) for another tag.
        Log.d(DEFAULT_TAG, strMsg);
    }

    /**
     * 指定TAG输出 重载函数<br>
     * <p>
     * 
     * @param strTag
     *            指定TAG名称
     * @param strMsg
     *            输出内容
     */
    public static void debug(String strTag, String strMsg) {
        Log.d(strTag, strMsg);
    }

}
