/*
 * Returns to the car home screen by starting a fixed activity in another package with
 * FLAG_ACTIVITY_CLEAR_TOP, then finishes the caller, so context must be an Activity.
 */
package com.cytatia.d591.aqi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HomeButtonHandler {

    public static void goHome(Context context) {
        Log.i("button", "onHomeClick");
        Intent intent = new Intent();
        intent.setClassName("com.cytatia.d591.dalink", "com.cytatia.d591.dalink.CarActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

}
