package app.webdialog;

import app.login.TargetApp;

public abstract class ProviderSwitchMap {
    public static final int[] $SwitchMap$app$login$TargetApp;

    static {
        // Only the constant set below maps to 1; every other TargetApp ordinal stays 0.
        int[] mapping = new int[TargetApp.values().length];
        mapping[TargetApp.INSTAGRAM.ordinal()] = 1;
        $SwitchMap$app$login$TargetApp = mapping;
    }
}
