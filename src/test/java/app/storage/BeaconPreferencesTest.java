/*
 * Checks what BeaconPreferences keeps in a SharedPreferences file named beacon-test, read back
 * through fresh BeaconPreferences instances to prove values are persisted and not only held in
 * memory. The tests cover the install id, a stored config and the overrides merged onto it, the
 * email rule that sets the identify flag, and the version check run on construction. Keys are
 * written and read under their raw names, so each test sees exactly what the class stores.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.melvinia.beacon.internal.core.model.BeaconConfigApi;
import com.melvinia.beacon.model.BeaconConfigOverrides;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeaconPreferencesTest {

    /**
     * Turns docs, messaging, chat and the contact form's name field all on, so each override shows
     * up as a change against it.
     */
    private static final String CONFIG = "{\"id\":\"b1\",\"docsEnabled\":true,\"messagingEnabled\":true,"
            + "\"messaging\":{\"authType\":\"basic\",\"chatEnabled\":true,\"contactForm\":{\"showName\":true}}}";

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("beacon-test", 0);

    @Test
    public void installIdIsMadeOnceAndKept() {
        String id = new BeaconPreferences(prefs).getInstallId();
        assertEquals(36, id.length());
        // A second wrapper over the same preferences returns the same id, so the id is stored on
        // first use rather than made per instance.
        assertEquals(id, new BeaconPreferences(prefs).getInstallId());
    }

    @Test
    public void storedConfigRoundTripsAndOverridesApply() {
        BeaconPreferences store = new BeaconPreferences(prefs);
        // With nothing stored, getConfig returns a config that reports itself invalid rather than
        // null.
        assertFalse(store.getConfig().isValid());

        BeaconConfigApi config = MoshiFactory.adapterFor(BeaconConfigApi.class).fromJson(CONFIG);
        store.setConfig(config);
        // Overrides are written under their key directly, bypassing BeaconPreferences; the
        // assertions below show the merged result, with docs still on and messaging and chat off.
        prefs.edit().putString("com.melvinia.beacon.CONFIG_OVERRIDES", MoshiFactory.adapterFor(BeaconConfigOverrides.class)
                .toJson(new BeaconConfigOverrides(null, false, false, true))).apply();

        // A fresh wrapper reads back an equal config, so setConfig wrote it to the preferences.
        assertEquals(config, new BeaconPreferences(prefs).getConfig());
        // store was built before the overrides were written and still sees them, so they are read
        // from storage when merging.
        BeaconConfigApi merged = store.getConfigWithOverrides();
        assertTrue(merged.getDocsEnabled());
        assertFalse(merged.getMessagingEnabled());
        assertFalse(merged.getMessaging().getChatEnabled());
        assertTrue(store.getContactFormConfig().getShowName());
    }

    @Test
    public void onlyAValidEmailIsStoredAndMarksTheCustomerForIdentifying() {
        BeaconPreferences store = new BeaconPreferences(prefs);
        store.setEmail("not an email");
        // An invalid address stores nothing, the user stays a visitor and the identify flag stays
        // unset.
        assertTrue(store.getVisitor());
        assertFalse(prefs.getBoolean("com.melvinia.beacon.SHOULD_IDENTIFY_CUSTOMER", false));

        // A valid address is stored under the EMAIL key and sets SHOULD_IDENTIFY_CUSTOMER.
        store.setEmail("jo@example.com");
        assertEquals("jo@example.com", prefs.getString("com.melvinia.beacon.EMAIL", null));
        assertTrue(prefs.getBoolean("com.melvinia.beacon.SHOULD_IDENTIFY_CUSTOMER", false));
    }

    @Test
    public void anOlderStoredVersionDropsTheCachedConfigOnce() {
        // commit writes synchronously, so the constructor below sees both values.
        prefs.edit().putString("com.melvinia.beacon.SDK_VERSION", "5.2.0").putString("com.melvinia.beacon.CONFIG", CONFIG).commit();
        // A stored version of 5.2.0 leaves the cached config in place.
        new BeaconPreferences(prefs);
        assertEquals(CONFIG, prefs.getString("com.melvinia.beacon.CONFIG", null));

        // With the older 5.1.10 stored, the next construction clears the cached config and writes
        // 5.2.0 back, so a later construction would keep the config.
        prefs.edit().putString("com.melvinia.beacon.SDK_VERSION", "5.1.10").commit();
        new BeaconPreferences(prefs);
        assertNull(prefs.getString("com.melvinia.beacon.CONFIG", null));
        assertEquals("5.2.0", prefs.getString("com.melvinia.beacon.SDK_VERSION", null));
    }
}
