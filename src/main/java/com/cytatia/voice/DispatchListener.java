/*
 * Reports one command's dispatch result and a hint text, which may be null or empty.
 */
package com.cytatia.voice;

public interface DispatchListener {

    void onDispatched(boolean result, String hintText);

}
