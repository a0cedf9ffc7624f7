/*
 * Keeps the SDK's per-install state in one SharedPreferences, each item under its own
 * "com.melvinia.beacon." key, with structured values stored as JSON through MoshiFactory codecs.
 * The constructor sets the preferences field first, then generates and saves an install id if none
 * is stored, then runs PreferencesMigration when the stored SDK version calls for it, and only
 * then records the current version. Getters parse on every call, with no caching, and fall back to
 * an empty or sentinel value when the key is blank or holds JSON null. Writes that identify the
 * customer also raise SHOULD_IDENTIFY_CUSTOMER, and clearUser drops the customer's keys in one
 * edit.
 */
package app.storage;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.chat.UuidGenerator;

import kotlin.jvm.internal.Ref;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;

import com.melvinia.beacon.internal.core.model.ApiModelsKt;
import com.melvinia.beacon.internal.core.model.BeaconConfigApi;
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi;
import com.melvinia.beacon.internal.core.model.SdkVersion;
import com.melvinia.beacon.internal.domain.model.BeaconAgent;
import com.melvinia.beacon.model.BeaconConfigOverrides;
import com.melvinia.beacon.model.ModelsKt;
import com.melvinia.beacon.model.PreFilledForm;

import config.BeaconConfig;

import logging.Logger2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import generators.IdGenerator;

import tokens.AccessTokenParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.melvinia.beacon.internal.data.extensions.EmailExtensionsKt;
import com.melvinia.beacon.internal.data.extensions.SharedPreferencesExtensionsKt;

/**
 * SharedPreferences-backed storage for Beacon state.
 *
 * <p>Persists the install id, SDK version, config and its overrides, cached agents, prefilled
 * and draft contact forms, email, signature and session attributes.
 *
 * @see SdkVersion
 * @see TextLimiter
 */
public final class BeaconPreferences implements BeaconConfig {
    public final AccessTokenParser config;
    public final IdGenerator idGenerator;
    public final UuidGenerator installIdFactory;
    public final SharedPreferences preferences;
    public final TextLimiter textLimiter;

    public BeaconPreferences(SharedPreferences preferences) {
        AccessTokenParser accessTokenParser = new AccessTokenParser(0, 0);
        Ref.IntRef textLimits = new Ref.IntRef();
        textLimits.element = 200;
        TextLimiter textLimiter = new TextLimiter(textLimits);
        IdGenerator idGenerator = new IdGenerator(23);
        MoshiFactory moshiFactory = MoshiFactory.INSTANCE;
        UuidGenerator uuidGenerator = new UuidGenerator();
        this.preferences = preferences;
        this.config = accessTokenParser;
        this.textLimiter = textLimiter;
        this.idGenerator = idGenerator;
        this.installIdFactory = uuidGenerator;
        // getInstallId reads this.preferences, so this check must come after the field is assigned
        // above. An empty result means no id was ever stored. No other method here writes
        // INSTALL_ID, so once a UUID is saved it stays.
        if (getInstallId().length() == 0) {
            String installId = uuidGenerator.generateUuid();
            this.preferences.edit().putString("com.melvinia.beacon.INSTALL_ID", installId).apply();
        }
        SdkVersion currentVersion = new SdkVersion("5.2.0");
        // With no SDK_VERSION saved, as on a first install, the stored version falls back to
        // SdkVersion's DEFAULT value, so the comparison below always has a version to compare
        // against.
        String value = SdkVersion.Companion.getDEFAULT().getValue();
        Intrinsics.checkNotNullParameter(value, "defaultValue");
        String stored = this.preferences.getString("com.melvinia.beacon.SDK_VERSION", null);
        if (stored != null) {
            value = stored;
        }
        SdkVersion storedVersion = new SdkVersion(value);
        PreferencesMigration preferencesMigration = new PreferencesMigration(this);
        // Migrate stored data when the SDK is newer than the last recorded version
        if (currentVersion.compareTo(storedVersion) == 1) {
            // Only a compareTo result of exactly 1 starts the migration; any other result skips
            // it. The migration runs before the new version is written, so if it throws, the old
            // version stays recorded and the migration is tried again on the next construction.
            preferencesMigration.invoke();
        }
        // Written on every construction, even when the versions already match, so the next launch
        // compares against 5.2.0.
        this.preferences.edit().putString("com.melvinia.beacon.SDK_VERSION", currentVersion.getValue()).apply();
    }

    /**
     * Whatever key is written, SHOULD_IDENTIFY_CUSTOMER is set to true afterwards. The two writes
     * are separate edits, each applied asynchronously.
     */
    public final void saveIdentifiedValue(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
        this.preferences.edit().putBoolean("com.melvinia.beacon.SHOULD_IDENTIFY_CUSTOMER", true).apply();
    }

    /**
     * A missing or blank key and a stored JSON null both give the empty prefilled form. Text that
     * is not valid JSON for PreFilledForm, such as "{}x", makes JsonCodec.fromJson throw
     * JsonDataException, which is not caught here or in the other JSON getters.
     */
    public final PreFilledForm getPrefillForm() {
        String stored = SharedPreferencesExtensionsKt.getStringOrEmpty(this.preferences, "com.melvinia.beacon.PREFILL_FORM");
        Object form = ModelsKt.getEMPTY_PREFILLED_FORM();
        String str = !StringsKt.isBlank(stored) ? stored : null;
        if (str != null) {
            Object json = MoshiFactory.adapterFor(PreFilledForm.class).fromJson(str);
            if (json != null) {
                form = json;
            }
        }
        return (PreFilledForm) form;
    }

    public final void setPrefillForm(PreFilledForm value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String json = MoshiFactory.adapterFor(PreFilledForm.class).toJson(value);
        this.preferences.edit().putString("com.melvinia.beacon.PREFILL_FORM", json).apply();
    }

    public final boolean hasEmail() {
        // Checks only that the stored string is non-empty. getVisitor builds on this, so removing
        // the key through setEmail("") or clearUser turns the customer back into a visitor.
        return SharedPreferencesExtensionsKt.getStringOrEmpty(this.preferences, "com.melvinia.beacon.EMAIL").length() > 0;
    }

    /**
     * Unlike the getters built on getStringOrEmpty, this returns null when no name is stored.
     */
    public final String getName() {
        return this.preferences.getString("com.melvinia.beacon.NAME", null);
    }

    /**
     * Blank storage or a stored JSON null gives Kotlin's read-only empty list. The raw List cast
     * relies on the adapter being built for List of BeaconAgent, the same type setAgents writes
     * with.
     */
    public final List<BeaconAgent> getAgents() {
        String stored = SharedPreferencesExtensionsKt.getStringOrEmpty(this.preferences, "com.melvinia.beacon.AGENTS");
        if (!(!StringsKt.isBlank(stored))) {
            stored = null;
        }
        if (stored != null) {
            List list = (List) MoshiFactory.adapterWithTypes(List.class, BeaconAgent.class).fromJson(stored);
            if (list != null) {
                return list;
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Blank storage or JSON null yields emptyBeaconConfigOverrides, which getConfigWithOverrides
     * then merges in.
     */
    public final BeaconConfigOverrides getConfigOverrides() {
        String stored = SharedPreferencesExtensionsKt.getStringOrEmpty(this.preferences, "com.melvinia.beacon.CONFIG_OVERRIDES");
        Object emptyBeaconConfigOverrides = ModelsKt.emptyBeaconConfigOverrides();
        String str = !StringsKt.isBlank(stored) ? stored : null;
        if (str != null) {
            Object json = MoshiFactory.adapterFor(BeaconConfigOverrides.class).fromJson(str);
            if (json != null) {
                emptyBeaconConfigOverrides = json;
            }
        }
        return (BeaconConfigOverrides) emptyBeaconConfigOverrides;
    }

    public final String getBeaconId() {
        return SharedPreferencesExtensionsKt.getStringOrEmpty(this.preferences, "com.melvinia.beacon.BEACON_ID");
    }

    /**
     * Parses both CONFIG and CONFIG_OVERRIDES on every call and merges them. With no config
     * stored, the base is the invalid-beacon sentinel from getConfig.
     */
    public final BeaconConfigApi getConfigWithOverrides() {
        return getConfig().withOverrides(getConfigOverrides());
    }

    /**
     * Follows the same fallback rules as getPrefillForm but uses its own key, so the customer's
     * draft and the app's prefilled form never overwrite each other.
     */
    public final PreFilledForm getSavedContactFormDraft() {
        String stored = SharedPreferencesExtensionsKt.getStringOrEmpty(this.preferences, "com.melvinia.beacon.SAVED_CONTACT_FORM_DRAFT");
        Object form = ModelsKt.getEMPTY_PREFILLED_FORM();
        String str = !StringsKt.isBlank(stored) ? stored : null;
        if (str != null) {
            Object json = MoshiFactory.adapterFor(PreFilledForm.class).fromJson(str);
            if (json != null) {
                form = json;
            }
        }
        return (PreFilledForm) form;
    }

    public final BeaconConfigApi getConfig() {
        String stored = SharedPreferencesExtensionsKt.getStringOrEmpty(this.preferences, "com.melvinia.beacon.CONFIG");
        // This sentinel is returned whenever CONFIG is blank or holds JSON null, so callers get a
        // non-null config before one has been stored.
        Object invalidBeacon = ApiModelsKt.getInvalidBeacon();
        String str = !StringsKt.isBlank(stored) ? stored : null;
        if (str != null) {
            Object json = MoshiFactory.adapterFor(BeaconConfigApi.class).fromJson(str);
            if (json != null) {
                invalidBeacon = json;
            }
        }
        return (BeaconConfigApi) invalidBeacon;
    }

    /**
     * Goes through getConfigWithOverrides, so the contact form settings include any overrides as
     * well as the stored config.
     */
    public final ContactFormConfigApi getContactFormConfig() {
        return getConfigWithOverrides().getMessaging().getContactForm();
    }

    public final String getInstallId() {
        return SharedPreferencesExtensionsKt.getStringOrEmpty(this.preferences, "com.melvinia.beacon.INSTALL_ID");
    }

    /**
     * A blank stored value or a JSON null falls back to an empty map. Both paths return
     * a LinkedHashMap.
     */
    public final LinkedHashMap getSessionAttributes() {
        String stored = SharedPreferencesExtensionsKt.getStringOrEmpty(this.preferences, "com.melvinia.beacon.SESSION_ATTRIBUTES");
        String str = stored;
        if (StringsKt.isBlank(str)) {
            str = null;
        }
        Map map = MapsKt.emptyMap();
        if (str != null) {
            Map attributes = (Map) MoshiFactory.adapterWithTypes(Map.class, String.class, String.class).fromJson(str);
            // Each call returns a new map, so a caller's changes reach storage only through
            // saveSessionAttributes.
            return new LinkedHashMap(attributes == null ? map : attributes);
        }
        return new LinkedHashMap(map);
    }

    public final void setAgents(List<BeaconAgent> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String json = MoshiFactory.adapterWithTypes(List.class, BeaconAgent.class).toJson(value);
        this.preferences.edit().putString("com.melvinia.beacon.AGENTS", json).apply();
    }

    public final void setSavedContactFormDraft(PreFilledForm value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String json = MoshiFactory.adapterFor(PreFilledForm.class).toJson(value);
        this.preferences.edit().putString("com.melvinia.beacon.SAVED_CONTACT_FORM_DRAFT", json).apply();
    }

    /**
     * A blank value removes the stored email and logs it as invalid. A non-blank value is saved
     * only when it is a valid email address; otherwise the previous email stays and the rejection is
     * logged. Only the saving path sets SHOULD_IDENTIFY_CUSTOMER.
     */
    public final void setEmail(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (StringsKt.isBlank(value)) {
            this.preferences.edit().remove("com.melvinia.beacon.EMAIL").apply();
            Logger2.logInvalidEmail(new Object[0]);
        } else {
            if (EmailExtensionsKt.isValidEmail(value)) {
                saveIdentifiedValue("com.melvinia.beacon.EMAIL", value);
                return;
            }
            Logger2.logInvalidEmail(new Object[0]);
        }
    }

    public final void setHasPreviousConversations(boolean value) {
        this.preferences.edit().putBoolean("com.melvinia.beacon.HAS_PREVIOUS_CONVERSATIONS", value).apply();
    }

    public final void setConfig(BeaconConfigApi value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String json = MoshiFactory.adapterFor(BeaconConfigApi.class).toJson(value);
        // commit() writes synchronously and returns whether the write succeeded, so the config is
        // stored when this method returns, unlike the apply() calls elsewhere. The boolean result
        // is dropped.
        this.preferences.edit().putString("com.melvinia.beacon.CONFIG", json).commit();
    }

    public final void setSignature(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.preferences.edit().putString("com.melvinia.beacon.SIGNATURE", value).apply();
    }

    /**
     * Replaces the whole stored map instead of merging into it. For example, a blank key such as "
     * ", a 201-character key, or a 10001-character value is dropped, with one warning logged for
     * each dropped entry, while the other entries are kept. An empty input stores an empty JSON
     * object.
     */
    public final void saveSessionAttributes(Map attributes) {
        Map validAttributes = new LinkedHashMap();
        // Keep only entries with a non-blank key of at most 200 chars and a value of at most 10000 chars
        for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
            String key = (String) entry.getKey();
            // The casts require every key and value to be a String. A key of exactly 200
            // characters or a value of exactly 10000 characters still passes.
            if (!StringsKt.isBlank(key) && key.length() <= 200 && ((String) entry.getValue()).length() <= 10000) {
                validAttributes.put(entry.getKey(), entry.getValue());
            } else {
                Objects.toString(entry.getKey());
                Logger2.logWarning(new Object[0]);
            }
        }
        String json = MoshiFactory.adapterWithTypes(Map.class, String.class, String.class).toJson(validAttributes);
        this.preferences.edit().putString("com.melvinia.beacon.SESSION_ATTRIBUTES", json).apply();
    }

    /**
     * The SharedPreferences behind this store, for the keys its users read directly.
     */
    public final SharedPreferences getContext() {
        return this.preferences;
    }

    public final String installId() {
        return getInstallId();
    }

    /**
     * Saves an email address the customer typed in; the same rules as setEmail apply.
     */
    public final void saveEmail(String value) {
        setEmail(value);
    }

    public final PreFilledForm getPreFilledForm() {
        return getPrefillForm();
    }

    public final void setPreFilledForm(PreFilledForm value) {
        setPrefillForm(value);
    }

    public final boolean getHasPreviousConversations() {
        // Stays false until setHasPreviousConversations stores a value; clearUser removes the key,
        // which brings this default back.
        return this.preferences.getBoolean("com.melvinia.beacon.HAS_PREVIOUS_CONVERSATIONS", false);
    }

    /**
     * A customer is a visitor until they give an email.
     */
    public final boolean getVisitor() {
        return !hasEmail();
    }

    /**
     * Off unless SHOW_PREFILLED_CUSTOM_FIELDS is set: custom fields the app prefilled are then
     * hidden from the form.
     */
    public final boolean shouldShowPrefilledCustomFields() {
        return this.preferences.getBoolean("com.melvinia.beacon.SHOW_PREFILLED_CUSTOM_FIELDS", false);
    }

    public final BeaconConfigApi beaconConfig() {
        return getConfigWithOverrides();
    }

    /**
     * Chat takes its attachment setting from the contact form, as the chat screens read it.
     */
    public final ContactFormConfigApi chatSettings() {
        return getContactFormConfig();
    }

    public final void setBeaconId(String value) {
        this.preferences.edit().putString("com.melvinia.beacon.BEACON_ID", value).apply();
    }

    public final void setConfigOverrides(BeaconConfigOverrides value) {
        String json = MoshiFactory.adapterFor(BeaconConfigOverrides.class).toJson(value);
        this.preferences.edit().putString("com.melvinia.beacon.CONFIG_OVERRIDES", json).apply();
    }

    /**
     * Forgets the customer: who they are, their signature and attributes, their contact-form draft
     * and whether they wrote before. The beacon's settings and the install id stay.
     */
    public final void clearUser() {
        // One editor collects every removal, so all of them land together in a single apply.
        // PREFILL_FORM is not in the list, so the app's prefilled form survives while the
        // customer's saved draft is dropped.
        SharedPreferences.Editor editor = this.preferences.edit();
        for (String key : new String[] {"EMAIL", "NAME", "COMPANY", "JOB_TITLE", "AVATAR", "USER_ATTRIBUTES", "SIGNATURE",
                "SHOULD_IDENTIFY_CUSTOMER", "SAVED_CONTACT_FORM_DRAFT", "SESSION_ATTRIBUTES", "HAS_PREVIOUS_CONVERSATIONS"}) {
            editor.remove("com.melvinia.beacon." + key);
        }
        editor.apply();
    }
}
