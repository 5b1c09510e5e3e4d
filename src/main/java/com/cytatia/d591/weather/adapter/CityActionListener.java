/*
 * Receives row positions from the city manager list for selections and deletions.
 */
package com.cytatia.d591.weather.adapter;

public interface CityActionListener {
    void onCitySelected(int position);

    void onCityDeleted(int position);
}
