/*
 * Routes playback-control voice commands to MusicController. fromJson keeps only the common
 * fields. execute picks the controller method by operation name and reports success or failure to
 * the listener without a hint.
 */
package com.cytatia.d591.voice.semantic;

import android.content.Context;

import com.cytatia.d591.voice.lexicon.MusicController;
import com.cytatia.voice.DispatchCallback;
import com.cytatia.voice.DispatchListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "播放/暂停/停止/下一首/上一首" for the player that last reported playing.
 */
public class MediaCtrlCommand extends SemanticBase implements SemanticCommand {

    public MediaCtrlCommand(Context context) {
        super(context);
    }

    public static SemanticCommand fromJson(Context context, String jsonSemantic) {
        MediaCtrlCommand data = new MediaCtrlCommand(context);
        try {
            // Only the operation matters here; no slots are read.
            data.parseCommon(new JSONObject(jsonSemantic));
        } catch (JSONException e) {
        }
        return data;
    }

    @Override
    public void execute(DispatchCallback callback, DispatchListener listener) {
        boolean success = true;
        try {
            // The controller is fetched inside the try, so a failure to obtain it also counts as
            // an unsuccessful dispatch.
            MusicController controller = MusicController.getInstance(context);
            String operation = getOperation();
            if ("PLAY".equals(operation)) {
                controller.play();
            } else if ("PAUSE".equals(operation)) {
                controller.pause();
            } else if ("STOP".equals(operation)) {
                controller.stop();
            } else if ("NEXT".equals(operation)) {
                controller.next();
            } else if ("PREVIOUS".equals(operation)) {
                controller.previous();
            } else {
                // An unknown operation, or a null one after a JSON failure, ends as failure
                // without touching the player.
                success = false;
            }
        } catch (Exception e) {
            // a player whose service is not bound
            e.printStackTrace();
            success = false;
        }
        if (listener != null) {
            listener.onDispatched(success, null);
        }
    }
}
