/*
 * Plain holder filled by parseLocation and copied field by field into the Bundle that MapCommand
 * sends; any field may be null.
 */
package com.cytatia.d591.voice.semantic;

/**
 * A place named in a voice command. city may be "CURRENT_CITY", which the receiving screens
 * resolve to where the car is.
 */
public class LocationInfo {
    public String country;
    public String province;
    public String city;
    public String area;
    public String street;
    public String poi;
    public String keyword;
    public String type;
    public String region;
}
