/*
 * Turns a parsed semantic result into a request to open or close an app. fromJson reads the common
 * fields through parseCommon and the app name from the slots. execute relays the name and
 * operation to the callback, then tells the listener whether that happened and what to say.
 */
package com.cytatia.d591.voice.semantic;

import android.content.Context;

import com.cytatia.voice.DispatchCallback;
import com.cytatia.voice.DispatchListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "打开X" (LAUNCH) or "关闭X" (EXIT): handed to the launcher's application listener as the event
 * (app name, operation), which opens the app on its pages or closes it.
 */
public class AppCommand extends SemanticBase implements SemanticCommand {
    private String appName;

    public AppCommand(Context context) {
        super(context);
    }

    public static SemanticCommand fromJson(Context context, String jsonSemantic) {
        AppCommand data = new AppCommand(context);
        try {
            // Malformed JSON is swallowed and the command is still returned with appName null, so
            // execute reports failure instead of the parse throwing.
            JSONObject slots = data.parseCommon(new JSONObject(jsonSemantic));
            if (slots != null) {
                data.appName = slots.optString("name", null);
            }
        } catch (JSONException e) {
        }
        return data;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public void execute(DispatchCallback callback, DispatchListener listener) {
        boolean success = false;
        String hint = null;
        String operation = getOperation();
        // Both a name and one of the two known operations are required; anything else, including a
        // null operation, reaches the listener as a failure without touching the callback.
        if (appName != null && ("LAUNCH".equals(operation) || "EXIT".equals(operation))) {
            callback.onResult(appName, operation);
            success = true;
            // Only LAUNCH gets a hint, e.g. the name 地图 gives 为您打开地图; EXIT succeeds with a null
            // hint.
            if ("LAUNCH".equals(operation)) {
                hint = "为您打开" + appName;
            }
        }
        if (listener != null) {
            listener.onDispatched(success, hint);
        }
    }
}
