/*
 * Finishes ChangeDestActivity with a located place as its result. If the locating dialog is still
 * showing, it dismisses it, saves the place as the current city and returns the address and
 * coordinates to the caller.
 */
package com.cytatia.navigation;

import android.app.Activity;
import android.content.Intent;

import com.draroren.navigation.NavigationManager;

class ReturnResultRunnable implements Runnable {
    final ChangeDestActivity activity;
    private final String name;
    private final double latitude;
    private final double longitude;
    private final String address;

    ReturnResultRunnable(ChangeDestActivity activity, String name, double latitude, double longitude, String address) {
        this.activity = activity;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    @Override
    public void run() {
        // The result is delivered only while the dialog is still open; if it was already
        // dismissed, nothing is saved and the screen is not finished from here.
        if (activity.locateDialog.isShowing()) {
            activity.locateDialog.dismiss();

            NavigationManager.getInstance().saveCurrentCity(
                    activity.getApplicationContext(), name, latitude, longitude);

            // return result
            Intent returnIntent = new Intent();
            // The returned name is the start-position label; the place's own name is only saved as
            // the current city.
            returnIntent.putExtra("curr_city_name", activity.getResources().getString(StringRes.routeplan_start_pos));
            returnIntent.putExtra("curr_city_addr", address);
            // Coordinates are returned as strings, e.g. 39.9 becomes "39.9", matching the string
            // coordinates PoiItem holds.
            returnIntent.putExtra("curr_city_latitude", String.valueOf(latitude));
            returnIntent.putExtra("curr_city_longitude", String.valueOf(longitude));
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }
}
