package compat;

import android.view.WindowInsetsController;

import androidx.annotation.RequiresApi;

@RequiresApi(30)
public final class InsetsControllerHelper {

    private InsetsControllerHelper() {
    }

    /**
     * Sets or clears light status bar icons: appearance is APPEARANCE_LIGHT_STATUS_BARS (8) or 0;
     * the other appearance bits are kept.
     */
    public static void setAppearance(WindowInsetsController controller, int appearance) {
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
