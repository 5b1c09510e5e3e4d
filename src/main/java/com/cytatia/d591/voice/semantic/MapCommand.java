/*
 * Turns a map voice result into a start of the navigation app's POI screen. fromJson uses the
 * operation to choose which slot holds the place. execute copies that LocationInfo into a Bundle
 * stored under the same key, so the screen finds it under location for POSITION and under endLoc
 * for ROUTE. Any failure on the way reaches the listener as an unsuccessful dispatch.
 */
package com.cytatia.d591.voice.semantic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cytatia.voice.DispatchCallback;
import com.cytatia.voice.DispatchListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place search (POSITION, slots.location) or a route (ROUTE, slots.endLoc), opened in the POI
 * list of navigation with the place as a Bundle under the same key.
 */
public class MapCommand extends SemanticBase implements SemanticCommand {
    private LocationInfo location;

    public MapCommand(Context context) {
        super(context);
    }

    public static SemanticCommand fromJson(Context context, String jsonSemantic) {
        MapCommand data = new MapCommand(context);
        try {
            JSONObject slots = data.parseCommon(new JSONObject(jsonSemantic));
            // The operation has to be parsed first because the slot name depends on it; for any
            // other operation key is null and location stays null.
            String key = locationKey(data.getOperation());
            if (slots != null && key != null) {
                data.location = data.parseLocation(slots.optJSONObject(key));
            }
        } catch (JSONException e) {
        }
        return data;
    }

    /**
     * POSITION gives location, ROUTE gives endLoc and anything else gives null; execute calls this
     * again so that the extra's key matches the slot that was read.
     */
    private static String locationKey(String operation) {
        if ("POSITION".equals(operation)) {
            return "location";
        }
        return "ROUTE".equals(operation) ? "endLoc" : null;
    }

    @Override
    public void execute(DispatchCallback callback, DispatchListener listener) {
        boolean success = true;
        try {
            Intent intent = new Intent();
            // An explicit class name, so only that activity can receive the request.
            intent.setClassName(context, "com.cytatia.navigation.PoiActivity");
            intent.putExtra("operation", getOperation());
            // Without a place (or with another operation) location is null: the exception is
            // caught below and the dispatch fails.
            Bundle bundle = new Bundle();
            bundle.putString("type", location.type);
            bundle.putString("country", location.country);
            bundle.putString("province", location.province);
            bundle.putString("city", location.city);
            bundle.putString("area", location.area);
            bundle.putString("street", location.street);
            bundle.putString("poi", location.poi);
            bundle.putString("region", location.region);
            bundle.putString("keyword", location.keyword);
            intent.putExtra(locationKey(getOperation()), bundle);
            // Required because the context need not be an Activity; if the start throws, the
            // dispatch is reported as failed.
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
