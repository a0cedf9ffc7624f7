package app.storage;

/**
 * Runs once when BeaconPreferences finds a stored SDK version older than its own. It drops the
 * copies of server data (the beacon config and its agents), which an older SDK may have stored in
 * a shape this one no longer reads; both are fetched again on the next open. The customer's
 * identity, drafts and install id stay.
 */
public final class PreferencesMigration {
    public final BeaconPreferences beaconPreferences;

    public PreferencesMigration(BeaconPreferences beaconPreferences) {
        this.beaconPreferences = beaconPreferences;
    }

    public final void invoke() {
        this.beaconPreferences.preferences.edit()
                .remove("com.melvinia.beacon.CONFIG")
                .remove("com.melvinia.beacon.AGENTS")
                .apply();
    }
}
