package com.cytatia.d591.aqi.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.cytatia.voice.IVoiceManager;

public class VoiceServiceBinder {
    public static IVoiceManager voiceManager = null;
    static Context context;

    /**
     * One shared connection instance; bind and unbind must pass this same object.
     */
    static ServiceConnection connection = new VoiceServiceConnection();

    public static boolean bindVoiceService(Context callerContext) {
        context = callerContext;
        String action = IVoiceManager.class.getName();
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        // voiceManager is still null here; onServiceConnected sets it later.
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Log.i("测试", "mVoiceManager服务已绑定" + bound + ":" + voiceManager);
        return bound;
    }

    /**
     * Unbinds through the context saved by bindVoiceService, also before the service has connected;
     * without a bind it does nothing.
     */
    public static void unbindVoiceService(Context context) {
        if (VoiceServiceBinder.context != null) {
            VoiceServiceBinder.context.unbindService(connection);
        }
        VoiceServiceBinder.context = null;
        voiceManager = null;
        Log.i("测试", "mVoiceManager服务已解绑");
    }
}
