/*
 * Click handler that, if the activity has a service set, stops its understanding and then its
 * recognition, and finishes the activity either way.
 */
package com.cytatia.voice;

import android.view.View;

/**
 * 关闭监听
 */
class CloseClickListener implements View.OnClickListener {

    final VRDlgActivity activity;

    CloseClickListener(VRDlgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.service != null) {
            activity.service.stopUnderstanding();
            activity.service.stopVR();
        }
        activity.finish();
    }

}
