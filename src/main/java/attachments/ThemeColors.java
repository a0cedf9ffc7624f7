/*
 * Derives the status bar and text colours from one primary colour. The primary colour comes from
 * the configuration with overrides when that is valid, and from a default colour resource
 * otherwise. applyColor recomputes the primary, status bar and text colours, so calling it again
 * recolours the theme.
 */
package attachments;

import android.content.Context;
import android.graphics.Color;

import com.melvinia.beacon.internal.core.model.BeaconConfigApi;
import com.melvinia.beacon.internal.presentation.extensions.StringExtensionsKt;
import com.melvinia.beacon.ui.R;

import androidx.core.content.ContextCompat;

import app.storage.BeaconPreferences;
import config.BeaconConfig;
import ui.ViewUtils;

public final class ThemeColors implements ThemeStyle {

    public int textColor;
    public final int darkTextColor;
    public final int lightTextColor;
    public int color;
    public int statusBarColor;

    public ThemeColors(Context context, BeaconConfig beaconConfig) {
        // Both text colour candidates are read once; applyColor only chooses between them.
        this.darkTextColor = ContextCompat.getColor(context, R.color.hs_beacon_toolbar_text_dark);
        this.lightTextColor = ContextCompat.getColor(context, R.color.hs_beacon_toolbar_text_light);
        BeaconConfigApi config = ((BeaconPreferences) beaconConfig).getConfigWithOverrides();
        applyColor(config.isValid() ? StringExtensionsKt.parseColor(config.getDisplay().getColor()) : ContextCompat.getColor(context, R.color.hs_beacon_default_color_primary));
    }

    public final void applyColor(int color) {
        this.color = color;
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);
        // The status bar takes the primary colour darkened by 30 per channel.
        red -= 30;
        green -= 30;
        blue -= 30;
        // 0xFF1E90FF gives 0xFF0072E1, with red clamped at 0 and alpha kept.
        statusBarColor = Color.argb(alpha, red < 0 ? 0 : red, green < 0 ? 0 : green, blue >= 0 ? blue : 0);
        // A light primary gets the dark text colour, and a dark primary gets the light one.
        textColor = ViewUtils.isLightColor(color) ? darkTextColor : lightTextColor;
    }

    @Override
    public int getHeaderColor() {
        return color;
    }

    @Override
    public int getIconColor() {
        return textColor;
    }
}
