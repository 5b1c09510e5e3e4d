/*
 * Holds one search-result place as plain text fields that the list, detail and map-card views fill
 * through setters and read back. Coordinates and distance stay Strings, so callers parse or show
 * them as they are. Nothing is checked or derived, and every field starts as null or false.
 */
package com.cytatia.d591.navigation.model;

/**
 * One place of a search result page, as the lists and detail pages show it. Coordinates are
 * Strings.
 */
public class PoiItem {
    private String index;
    private String name;
    private String address;
    /**
     * The label of the go button; MapDetailItemLayout shows it unchanged.
     */
    private String buttonText;
    private String phone;
    private String uid;
    private String latitude;
    private String longitude;
    /**
     * Already formatted for display: the detail page and the map card set it as their text without
     * parsing it.
     */
    private String distance;
    private String category;
    /**
     * Kept apart from the favorite flag; setting one never changes the other.
     */
    private String favoriteId;
    private boolean favorite;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
