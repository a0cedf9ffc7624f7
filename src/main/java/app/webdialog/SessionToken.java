/*
 * Holds session token data in a shared instance; getToken returns the token only after settings
 * are initialized and while the platform is available.
 */
package app.webdialog;

import app.startup.Platform;
import app.startup.Settings;

public final class SessionToken {
    public static SessionToken instance;
    public long expiresAt;
    public boolean refreshed;
    public String token;
    public String userId;
    public String appId;

    public final String getToken() {
        if (!Settings.initialized.get()) {
            return null;
        }
        if (Platform.isAvailable()) {
            return this.token;
        }
        return null;
    }
}
