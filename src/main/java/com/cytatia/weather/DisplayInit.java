/*
 * Sets up process-wide display state. The first init call creates the singleton, which initializes
 * WeatherManager and writes screen size and scale factors into ScaleFactors statics. Every init
 * call also binds the voice service while VoiceServiceBinder has no manager, and unbind releases
 * it when one exists.
 */
package com.cytatia.weather;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.cytatia.d591.aqi.ui.ScaleFactors;
import com.cytatia.d591.aqi.ui.VoiceServiceBinder;

public class DisplayInit {
    private static DisplayInit instance;

    private DisplayInit(Context context) {
        instance = this;
        WeatherManager.init(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The longer side is always stored as the display width
        if (dm.widthPixels > dm.heightPixels) {

            Log.i("测试", "测试1");
            ScaleFactors.screenWidth = dm.widthPixels;
            ScaleFactors.screenHeight = dm.heightPixels;
        } else {
            Log.i("测试", "测试2");
            ScaleFactors.screenWidth = dm.heightPixels;
            ScaleFactors.screenHeight = dm.widthPixels;

        }
        Log.i("测试", "displayWidth:" + ScaleFactors.screenWidth + ",displayHeight" + ScaleFactors.screenHeight);
        // Scale is relative to a 636-pixel reference width, so a 1272-pixel width gives 2.0.
        ScaleFactors.scale = ScaleFactors.screenWidth / 636.0d;
        // heightScale compares the screen with a 480 by 320 reference: for 960 by 640 it is
        // 480/960*640/320 = 1.0.
        ScaleFactors.heightScale = 480.0d / ScaleFactors.screenWidth * ScaleFactors.screenHeight / 320.0d;


    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new DisplayInit(context.getApplicationContext());
        }
        if (VoiceServiceBinder.voiceManager == null) {
            VoiceServiceBinder.bindVoiceService(context.getApplicationContext());
        }
    }

    public static void unbind(Context context) {
        if (VoiceServiceBinder.voiceManager != null) {
            Log.i("测试", "解绑前" + VoiceServiceBinder.voiceManager);
            VoiceServiceBinder.unbindVoiceService(context);
        }

    }
}
