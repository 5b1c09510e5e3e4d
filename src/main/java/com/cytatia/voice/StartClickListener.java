/*
 * Click handler that starts recognition on the activity's service, doing nothing while no service
 * has been set.
 */
package com.cytatia.voice;

import android.view.View;

/**
 * 启动语音识别监听
 */
class StartClickListener implements View.OnClickListener {

    final VRDlgActivity activity;

    StartClickListener(VRDlgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.service != null) {
            activity.service.startVR();
        }
    }

}
