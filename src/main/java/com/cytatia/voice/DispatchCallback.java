package com.cytatia.voice;

/**
 * 命令分发回调
 */
public interface DispatchCallback {

    /**
     * No status constants are defined here; values come from callers.
     */
    void onStatus(int status);

    void onResult(String hintText, String commandType);

}
