package com.cytatia.d591.aqi.ui;

/**
 * Holds a shared text value.
 */
public class TextHolder {
    /**
     * Static and shared across the process; null until a caller assigns it.
     */
    public static String text = null;

}
