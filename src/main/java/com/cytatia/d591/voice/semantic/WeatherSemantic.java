/*
 * Voice weather intent parsed from an iFlytek semantic JSON answer and shown by opening the
 * weather screen through a voice URI. fromJson fills the common fields, then uses the base
 * parseLocation to read the location slot and reads datetime.date. execute packs operation, date
 * and every LocationInfo field into the intent. Afterwards it reports success to the
 * DispatchListener with no feedback text.
 */
package com.cytatia.d591.voice.semantic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.draroren.connectivity.util.Log2;
import com.cytatia.voice.DispatchCallback;
import com.cytatia.voice.DispatchListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherSemantic extends SemanticBase implements SemanticCommand {

    private static final String TAG = WeatherSemantic.class.getSimpleName();

    /**
     * Starts as an empty LocationInfo, so execute can read its fields even when no location slot
     * was parsed.
     */
    private LocationInfo location = new LocationInfo();
    private String date;


    public WeatherSemantic(Context context) {
        super(context);
    }

    public static SemanticCommand fromJson(Context context, String jsonSemantic) {

        WeatherSemantic data = new WeatherSemantic(context);
        try {
            JSONObject json = new JSONObject(jsonSemantic);
            int rc = json.getInt("rc");
            // A non-zero rc returns the object with only the default location and a null date.
            if (rc == 0) {

                String text = json.getString("text");
                if (jsonSemantic != null)
                    data.setText(text);

                String sRc = json.getString("rc");
                if (sRc != null)
                    data.setRc(sRc);

                String sService = json.getString("service");
                if (sService != null)
                    data.setService(sService);

                String operation = json.getString("operation");
                if (operation != null)
                    data.setOperation(operation);

                // Unlike location and datetime, semantic and slots are required; without them,
                // only the common fields are set.
                JSONObject objSemantic = json.getJSONObject("semantic");

                JSONObject objSlots = objSemantic.getJSONObject("slots");
                // Location and datetime are both optional; without them location stays empty and
                // date stays null.
                if (objSlots != null) {

                    if (objSlots.has("location")) {
                        JSONObject objLocation = objSlots.getJSONObject("location");
                        if (objLocation != null) {

                            // parseLocation returns a new object here because its input is
                            // non-null, replacing the empty default.
                            LocationInfo location = data.parseLocation(objLocation);
                            data.setLocation(location);
                        }
                    }

                    if (objSlots.has("datetime")) {
                        JSONObject objDatetime = objSlots.getJSONObject("datetime");

                        if (objDatetime != null) {

                            if (objDatetime.has("date")) {
                                String date = objDatetime.getString("date");
                                if (date != null)
                                    data.setDate(date);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {

            // The exception is only logged, and the partly filled object is still returned.
            Log2.debug(TAG, e.getMessage());

        }

        return data;

    }

    public String getDate() {
        return date;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    @Override
    public void execute(DispatchCallback callback, DispatchListener listener) {
        boolean success = true;
        try {

            // The weather screen is found by ACTION_VIEW plus this voice URI rather than by a
            // class name.
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse("voice://com.cytatia.d591/weather"));


            // Operation and date are passed as they are and may be null.
            intent.putExtra("operation", this.getOperation());

            intent.putExtra("date", this.getDate());

            Bundle bundle = new Bundle();
            // If no location slot was parsed, the fields are null and the weather screen shows its
            // saved cities.
            bundle.putString("type", location.type);
            bundle.putString("country", location.country);
            bundle.putString("province", location.province);
            bundle.putString("city", location.city);
            bundle.putString("area", location.area);
            bundle.putString("street", location.street);
            bundle.putString("poi", location.poi);
            bundle.putString("region", location.region);
            bundle.putString("keyword", location.keyword);
            // The location fields travel as one nested bundle under the location key.
            intent.putExtra("location", bundle);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            success = false;
        }

        if (listener != null) {
            // No feedback text is produced for weather.
            listener.onDispatched(success, null);
        }

    }

    public void setDate(String date) {
        this.date = date;
    }
}
