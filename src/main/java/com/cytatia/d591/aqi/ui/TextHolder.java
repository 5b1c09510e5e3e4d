package com.cytatia.d591.aqi.ui;

/**
 * Holds the city of the weather page shown last, which the AQI screen falls back to.
 */
public class TextHolder {
    /**
     * Static and shared across the process; null until a caller assigns it.
     */
    public static String cityName = null;

}
