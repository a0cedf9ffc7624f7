package ui;

import android.view.View;

import androidx.core.graphics.ColorUtils;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * A colour is light when its relative luminance is above one half; dark text and icons go on
     * it.
     */
    public static boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
