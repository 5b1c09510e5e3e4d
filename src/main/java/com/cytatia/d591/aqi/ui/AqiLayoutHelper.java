package com.cytatia.d591.aqi.ui;

import android.content.Context;
import android.util.TypedValue;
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
        double scale = ScaleFactors.scale;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (30.0 * scale);
        params.rightMargin = (int) (30.0 * scale);
        nameView = (TextView) layout.findViewById(ViewIds.param_name);
        valueView = (TextView) layout.findViewById(ViewIds.param_value);
        unitView = (TextView) layout.findViewById(ViewIds.param_unit);
        // Sizes are raw pixels, not sp. All three views must exist in the layout, or this throws
        // NullPointerException.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (20.0 * scale));
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (15.0 * scale));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (30.0 * scale));
        // Drops the static references so the views and their context are not held after setup.
        clearViews();
    }

}
