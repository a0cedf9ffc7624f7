package app.browser;

import android.content.Context;

import attachments.CustomTabsLauncher;

/**
 * Opens links outside the app: launcher.open(context, uri) shows them in a Custom Tab or the
 * browser.
 */
public final class LinkOpener {
    public final Context context;
    public final CustomTabsLauncher launcher;

    public LinkOpener(Context context, CustomTabsLauncher launcher) {
        this.context = context;
        this.launcher = launcher;
    }
}
