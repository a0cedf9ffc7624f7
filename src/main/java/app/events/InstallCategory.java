/*
 * Enumerates three install categories: mobile app install, custom and other.
 */
package app.events;

public enum InstallCategory {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER;

    public static final InstallCategoryCompanion Companion = new InstallCategoryCompanion();

    InstallCategory() {
    }
}
