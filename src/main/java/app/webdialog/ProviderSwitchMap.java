package app.webdialog;

import com.facebook.login.LoginTargetApp;

public abstract class ProviderSwitchMap {
    public static final int[] $SwitchMap$com$facebook$login$LoginTargetApp;

    static {
        // Only the constant set below maps to 1; every other LoginTargetApp ordinal stays 0.
        int[] mapping = new int[LoginTargetApp.values().length];
        mapping[LoginTargetApp.INSTAGRAM.ordinal()] = 1;
        $SwitchMap$com$facebook$login$LoginTargetApp = mapping;
    }
}
