/*
 * Maps a list-navigation voice result onto the callback. fromJson takes the common fields and an
 * optional index slot. execute sends either a selection or a page turn, and always reports to the
 * listener with no hint.
 */
package com.cytatia.d591.voice.semantic;

import android.content.Context;

import com.cytatia.voice.DispatchCallback;
import com.cytatia.voice.DispatchListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "第N个" (SELECT, index from 1) or "上一页"/"下一页" (PAGE_UP/PAGE_DOWN) for the list on the screen
 * that registered its listeners.
 */
public class ItemSelectCommand extends SemanticBase implements SemanticCommand {
    private int index;

    public ItemSelectCommand(Context context) {
        super(context);
    }

    public static SemanticCommand fromJson(Context context, String jsonSemantic) {
        ItemSelectCommand data = new ItemSelectCommand(context);
        try {
            JSONObject slots = data.parseCommon(new JSONObject(jsonSemantic));
            // When the slot is missing or the JSON is malformed, index stays 0, and 0 fails the
            // SELECT check in execute.
            if (slots != null && slots.has("index")) {
                data.index = slots.getInt("index");
            }
        } catch (JSONException e) {
        }
        return data;
    }

    @Override
    public void execute(DispatchCallback callback, DispatchListener listener) {
        boolean success = true;
        String operation = getOperation();
        // Indexes count from 1, so a SELECT with 0 or a negative index falls through to failure.
        if ("SELECT".equals(operation) && index > 0) {
            callback.onItemSelected(index);
        } else if ("PAGE_UP".equals(operation) || "PAGE_DOWN".equals(operation)) {
            // A page turn carries no item, so the callback gets a null name along with the
            // operation.
            callback.onResult(null, operation);
        } else {
            success = false;
        }
        if (listener != null) {
            listener.onDispatched(success, null);
        }
    }
}
