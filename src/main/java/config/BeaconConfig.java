package config;

import android.content.SharedPreferences;

import com.melvinia.beacon.internal.core.model.BeaconConfigApi;
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi;
import com.melvinia.beacon.model.PreFilledForm;

/**
 * The help-desk settings store as its users see it: the beacon and install ids, the config with
 * the app's overrides, the customer's identity and the contact-form prefill and draft.
 * app.storage.BeaconPreferences keeps them in SharedPreferences.
 */
public interface BeaconConfig {
    String getBeaconId();

    String getInstallId();

    /** The SharedPreferences the settings live in, for keys read directly. */
    SharedPreferences getContext();

    BeaconConfigApi getConfigWithOverrides();

    ContactFormConfigApi getContactFormConfig();

    boolean hasEmail();

    /** True while the customer has given no email. */
    boolean getVisitor();

    void setEmail(String value);

    String getName();

    void saveIdentifiedValue(String key, String value);

    PreFilledForm getPrefillForm();

    PreFilledForm getSavedContactFormDraft();

    void setSavedContactFormDraft(PreFilledForm value);

    /** Whether custom fields the app prefilled stay on the form. */
    boolean shouldShowPrefilledCustomFields();
}
