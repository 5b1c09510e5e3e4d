package com.cytatia.d591.aqi.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytatia.ui.aqi.ViewIds;

/**
 * Sets up and manages the layout of the AQI interface elements.
 */
public class AqiLayoutHelper {

    private static TextView nameView;
    private static TextView valueView;
    private static TextView unitView;

    /** Clears cached layout component references. */
    public static void clearViews() {
        if (nameView != null) {
            nameView = null;
        }
        if (valueView != null) {
            valueView = null;
        }
        if (unitView != null) {
            unitView = null;
        }
    }

    /**
     * Looks up the AQI parameter views, scales their text sizes,
     * then releases the cached view references.
     */
    public static void setupLayout(Context context, RelativeLayout layout) {
        // Base sizes are multiplied by scale. For example, a scale of 1.5 gives margins of
        // 45 px and text of 30, 22.5 and 45 px for name, unit and value.
        double scaleCpi = ScaleFactors.scale;
        double scaleD = ScaleFactors.heightScale;
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = (int) (30.0 * scaleCpi);
        params.rightMargin = (int) (30.0 * scaleCpi);
        nameView = (TextView) layout.findViewById(ViewIds.param_name);
        valueView = (TextView) layout.findViewById(ViewIds.param_value);
        unitView = (TextView) layout.findViewById(ViewIds.param_unit);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so sizes are raw pixels, not sp. All three views
        // must exist in the layout, or this throws NullPointerException.
        nameView.setTextSize(0, (float) (20.0 * scaleCpi));
        unitView.setTextSize(0, (float) (15.0 * scaleCpi));
        valueView.setTextSize(0, (float) (30.0 * scaleCpi));
        // Drops the static references so the views and their context are not held after setup.
        clearViews();
    }

}
