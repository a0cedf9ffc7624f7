package ui;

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
}
