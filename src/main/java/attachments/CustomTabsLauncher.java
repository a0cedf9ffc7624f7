/*
 * Builds one Custom Tabs intent when constructed, coloured with the theme's primary colour, and
 * reuses it for every link opened.
 */
package attachments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

public final class CustomTabsLauncher {

    public final Context context;
    public final CustomTabsIntent customTabsIntent;

    public CustomTabsLauncher(Context context, ThemeStyle theme) {
        this.context = context;
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        // The OR forces full opacity, so 0x00336699 becomes 0xFF336699.
        int primaryColor = ((ThemeColors) theme).color | 0xFF000000;
        CustomTabColorSchemeParams.Builder colors = new CustomTabColorSchemeParams.Builder();
        colors.setToolbarColor(primaryColor);
        intentBuilder.setDefaultColorSchemeParams(colors.build());
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        Intent intent = customTabsIntent.intent;
        // NEW_TASK lets the launch start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The referrer extra is built from this app's package name, the only use of the stored
        // context.
        intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("2//" + context.getPackageName()));
        this.customTabsIntent = customTabsIntent;
    }

    /** Opens the link in a Custom Tab, or in the browser where no browser offers one. */
    public void open(Context context, Uri uri) {
        customTabsIntent.launchUrl(context, uri);
    }
}
