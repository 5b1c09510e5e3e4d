/*
 * Shared base for parsed voice semantics. It holds the common answer fields (text, rc, service,
 * operation) and the context that subclasses use to start activities. It also offers two helpers:
 * one turns a location slot object into a LocationInfo, and one reads the common fields and
 * returns the slots. Subclasses such as PhoneSemantic and WeatherSemantic fill it in their
 * fromJson factories and read getOperation in execute.
 */
package com.cytatia.d591.voice.semantic;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SemanticBase {
    private String text;

    private String rc;

    private String service;

    private String operation;

    /**
     * Used by subclasses' execute to start activities, so it must be able to start activities
     * outside an activity task.
     */
    protected Context context;

    public SemanticBase(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a null input, and otherwise a new LocationInfo with each present key
     * copied. The region key is not read, so region stays at its default.
     */
    protected LocationInfo parseLocation(JSONObject objLocation) {

        LocationInfo location = null;
        try {
            if (objLocation != null) {

                location = new LocationInfo();

                if (objLocation.has("country")) {
                    String country = objLocation.getString("country");
                    if (country != null)
                        location.country = country;
                }
                if (objLocation.has("province")) {
                    String province = objLocation.getString("province");
                    if (province != null)
                        location.province = province;
                }
                if (objLocation.has("city")) {
                    String city = objLocation.getString("city");
                    if (city != null)
                        location.city = city;
                }
                if (objLocation.has("area")) {
                    String area = objLocation.getString("area");
                    if (area != null)
                        location.area = area;
                }
                if (objLocation.has("street")) {
                    String street = objLocation.getString("street");
                    if (street != null)
                        location.street = street;
                }

                if (objLocation.has("poi")) {
                    String poi = objLocation.getString("poi");
                    if (poi != null)
                        location.poi = poi;
                }

                if (objLocation.has("keyword")) {
                    String keyword = objLocation.getString("keyword");
                    if (keyword != null)
                        location.keyword = keyword;
                }

                if (objLocation.has("type")) {
                    String type = objLocation.getString("type");
                    if (type != null)
                        location.type = type;
                }
            }

        } catch (JSONException e) {
            // The partly filled location is still returned after an exception, because it was
            // created before the failing read.
            e.printStackTrace();
        }

        return location;

    }

    /**
     * Reads the fields every answer has, in the order PhoneSemantic reads them (text, rc, service,
     * operation); the first one missing throws. Returns semantic.slots, or null when the answer
     * has none.
     */
    protected JSONObject parseCommon(JSONObject json) throws JSONException {
        setText(json.getString("text"));
        setRc(json.getString("rc"));
        setService(json.getString("service"));
        setOperation(json.getString("operation"));
        JSONObject semantic = json.optJSONObject("semantic");
        return semantic == null ? null : semantic.optJSONObject("slots");
    }

    /**
     * Null until a parser sets it.
     */
    public String getOperation() {
        return operation;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }


}
