/*
 * Opens a music search from a voice result. fromJson copies the four optional slots. execute sends
 * them as extras of an implicit VIEW intent and reports to the listener whether the activity start
 * went through.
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
 * "播放X的歌": a song, artist, category or album, searched among the radio's programmes.
 */
public class MusicCommand extends SemanticBase implements SemanticCommand {
    private String song;
    private String artist;
    private String category;
    private String album;

    public MusicCommand(Context context) {
        super(context);
    }

    public static SemanticCommand fromJson(Context context, String jsonSemantic) {
        MusicCommand data = new MusicCommand(context);
        try {
            JSONObject slots = data.parseCommon(new JSONObject(jsonSemantic));
            if (slots != null) {
                // optString with a null default leaves absent slots null, and those nulls are
                // still sent as extras.
                data.song = slots.optString("song", null);
                data.artist = slots.optString("artist", null);
                data.category = slots.optString("category", null);
                data.album = slots.optString("album", null);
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
            // The receiving activity is found through intent filters matching this URI, not
            // through a class name.
            intent.setData(Uri.parse("voice://com.cytatia.d591/music"));
            intent.putExtra("song", song);
            intent.putExtra("artist", artist);
            intent.putExtra("category", category);
            intent.putExtra("album", album);
            // Needed when the context is not an Activity, because startActivity otherwise throws.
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
