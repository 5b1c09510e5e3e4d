package com.cytatia.voice;

/**
 * 命令分发回调
 */
public interface DispatchCallback {

    /**
     * The position of the item the user chose, counted from 1.
     */
    void onItemSelected(int position);

    void onResult(String appName, String operation);

}
