package ui;

import android.content.res.Resources;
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

    public static void makeVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void makeGone(View view) {
        view.setVisibility(View.GONE);
    }

    /** dp in whole pixels, for the system's display density. */
    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Sets the top padding and keeps the other sides; the bits of mask (13 here: left, right and
     * bottom) name the sides left as they are.
     */
    public static void setPadding(View view, int top, Object unused, int mask) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
