package attachments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CustomTabsLauncher {

    public final Context context;
    public final v.i_2 customTabsIntent;

    public CustomTabsLauncher(Context context, ThemeStyle theme) {
        this.context = context;
        v.h_2 intentBuilder = new v.h_2();
        // Alpha is forced to opaque so the toolbar colour is never translucent.
        int primaryColor = ((ThemeColors) theme).color | 0xFF000000;
        Bundle bundle = new Bundle();
        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", primaryColor);
        intentBuilder.d = bundle;
        v.i_2 customTabsIntent = intentBuilder.a();
        Intent intent = (Intent) customTabsIntent.b;
        // NEW_TASK lets the intent start from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The referrer is built from this app's package name.
        intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("2//" + context.getPackageName()));
        this.customTabsIntent = customTabsIntent;
    }
}
