/*
 * Keeps VoiceServiceBinder's static state in step with the voice service: connecting stores the
 * proxy in voiceManager, and disconnecting clears it.
 */
package com.cytatia.d591.aqi.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.cytatia.voice.IVoiceManager;

class VoiceServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        VoiceServiceBinder.voiceManager = IVoiceManager.Stub.asInterface(binder);
        Log.i("测试", "mVoiceManager服务已绑定:" + VoiceServiceBinder.voiceManager);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After a connect, the binding is dropped here and context is cleared, so
        // unbindVoiceService then skips unbinding.
        if (VoiceServiceBinder.voiceManager != null) {
            VoiceServiceBinder.context.unbindService(this);
            VoiceServiceBinder.context = null;
        }
        VoiceServiceBinder.voiceManager = null;
    }
}
