/*
 * Opens a station search from a voice result. The name slot is the only extra on an implicit VIEW
 * intent. The listener learns only whether starting the activity threw.
 */
package com.cytatia.d591.voice.semantic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cytatia.voice.DispatchCallback;
import com.cytatia.voice.DispatchListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "我想听X电台": a station searched among the radio's contents.
 */
public class RadioCommand extends SemanticBase implements SemanticCommand {
    private String name;

    public RadioCommand(Context context) {
        super(context);
    }

    public static SemanticCommand fromJson(Context context, String jsonSemantic) {
        RadioCommand data = new RadioCommand(context);
        try {
            JSONObject slots = data.parseCommon(new JSONObject(jsonSemantic));
            if (slots != null) {
                // A missing name stays null and is still sent; execute never checks it, so success
                // means only that the screen was started.
                data.name = slots.optString("name", null);
            }
        } catch (JSONException e) {
        }
        return data;
    }

    @Override
    public void execute(DispatchCallback callback, DispatchListener listener) {
        boolean success = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The radio path of the same voice scheme keeps this request apart from the music one
            // when intent filters are matched.
            intent.setData(Uri.parse("voice://com.cytatia.d591/radio"));
            intent.putExtra("name", name);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        if (listener != null) {
            listener.onDispatched(success, null);
        }
    }
}
