/*
 * Static screen measurements shared across the app; nothing here computes them, so each reads zero
 * until one of the measuring classes sets it.
 */
package com.cytatia.d591.aqi.ui;

/**
 * Screen size and the scale of the AQI and weather layouts, measured once by
 * AirQualityActivityTest or DisplayInit: screenWidth is the longer side, scale is
 * screenWidth / 636.
 */
public class ScaleFactors {
    public static int screenWidth;
    public static int screenHeight;
    public static double scale;
    public static double heightScale;
}
