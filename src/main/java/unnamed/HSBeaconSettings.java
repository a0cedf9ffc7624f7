/*
 * Immutable value holding beacon settings. beaconId and the two plain booleans are always present.
 * beaconTitle, the three boxed feature flags and focusMode may be null. equals, hashCode and
 * toString all cover the same eight fields in one order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HSBeaconSettings {
    public final String beaconId;
    public final String beaconTitle;
    public final Boolean chatEnabled;
    public final boolean debugLogging;
    public final boolean enablePreviousMessages;
    public final ContactMode focusMode;
    public final Boolean messagingEnabled;
    public final Boolean docsEnabled;

    /**
     * Parameters arrive in a different order from the field declarations, with debugLogging
     * second. Callers must match this signature, not the field list.
     */
    public HSBeaconSettings(String beaconId, boolean debugLogging, String beaconTitle, Boolean docsEnabled, Boolean messagingEnabled, Boolean chatEnabled, boolean enablePreviousMessages, ContactMode focusMode) {
        this.beaconId = beaconId;
        this.debugLogging = debugLogging;
        this.beaconTitle = beaconTitle;
        this.docsEnabled = docsEnabled;
        this.messagingEnabled = messagingEnabled;
        this.chatEnabled = chatEnabled;
        this.enablePreviousMessages = enablePreviousMessages;
        this.focusMode = focusMode;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HSBeaconSettings)) {
            return false;
        }
        String beaconIdThat = ((HSBeaconSettings) object).beaconId;
        // Compares the eight fields in hashCode order. Nullable ones go through
        // Intrinsics.areEqual, so two nulls count as equal. The booleans and the focusMode enum
        // constant are compared with !=.
        if (!Intrinsics.areEqual(this.beaconId, beaconIdThat) || this.debugLogging != ((HSBeaconSettings) object).debugLogging || !Intrinsics.areEqual(this.beaconTitle, ((HSBeaconSettings) object).beaconTitle) || !Intrinsics.areEqual(this.docsEnabled, ((HSBeaconSettings) object).docsEnabled) || !Intrinsics.areEqual(this.messagingEnabled, ((HSBeaconSettings) object).messagingEnabled) || !Intrinsics.areEqual(this.chatEnabled, ((HSBeaconSettings) object).chatEnabled) || this.enablePreviousMessages != ((HSBeaconSettings) object).enablePreviousMessages || this.focusMode != ((HSBeaconSettings) object).focusMode) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // beaconId is dereferenced with no null check, unlike the nullable fields, which add 0
        // when null. Boolean.hashCode gives 1231 for true and 1237 for false.
        int hash = (((this.beaconId.hashCode() * 31) + Boolean.hashCode(this.debugLogging)) * 31) + (this.beaconTitle == null ? 0 : this.beaconTitle.hashCode());
        int result = ((((hash * 31) + (this.docsEnabled == null ? 0 : this.docsEnabled.hashCode())) * 31) + (this.messagingEnabled == null ? 0 : this.messagingEnabled.hashCode())) * 31;
        Boolean chatEnabled = this.chatEnabled;
        // The hash grows by times-31-plus-next over the eight fields, wrapping on int overflow.
        // Two settings that differ only in debugLogging differ in hash by 6 × 31^6, wrapped to
        // int: six more times-31 steps follow that field.
        return ((((result + (chatEnabled == null ? 0 : chatEnabled.hashCode())) * 31) + Boolean.hashCode(this.enablePreviousMessages)) * 31) + (this.focusMode == null ? 0 : this.focusMode.hashCode());
    }

    public String toString() {
        return "HSBeaconSettings(beaconId=" + this.beaconId + ", debugLogging=" + this.debugLogging + ", beaconTitle=" + this.beaconTitle + ", docsEnabled=" + this.docsEnabled + ", messagingEnabled=" + this.messagingEnabled + ", chatEnabled=" + this.chatEnabled + ", enablePreviousMessages=" + this.enablePreviousMessages + ", focusMode=" + this.focusMode + ")";
    }
}
