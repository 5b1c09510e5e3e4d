/*
 * Init callback for the speech SDK that logs every result code and, for a nonzero code, shows a
 * short toast with that code using the service's application context.
 */
package com.cytatia.voice;

import android.widget.Toast;

import com.draroren.connectivity.util.Log2;
import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {

    final VoiceManagerService service;

    SpeechInitListener(VoiceManagerService service) {
        this.service = service;
    }

    @Override
    public void onInit(int code) {
        Log2.debug(VoiceManagerService.TAG, "speechUnderstanderListener init() code = " + code);
        if (code != 0) {
            Toast.makeText(service.appContext,
                           "初始化失败,错误码：" + code,
                           Toast.LENGTH_SHORT).show();
        }
    }

}
