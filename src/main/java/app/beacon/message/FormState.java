/*
 * Snapshot of the contact form that ContactFormViewModel caches and emits as view state. It holds
 * agents, custom fields, form config, attachments keyed by name, missing fields, validity,
 * prefill, custom field values and a visitor flag in final fields. Updates go through copy, which
 * builds a new instance that changes only attachments, missingFields or formValid as its mask
 * selects, and carries every other field over by reference. Equality, hash and text cover all nine
 * fields.
 */
package app.beacon.message;

import com.melvinia.beacon.internal.core.model.ContactFormConfigApi;
import com.melvinia.beacon.model.PreFilledForm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import agents.AgentsData;
import app.contactform.MissingFields;
import app.upload.AttachmentUpload;
import kotlin.jvm.internal.Intrinsics;

public final class FormState extends ScreenEvent {

    public final AgentsData agents;
    public final List customFields;
    public final ContactFormConfigApi contactFormConfigApi;
    public final Map<String, AttachmentUpload> attachments;
    public final MissingFields missingFields;
    public final boolean formValid;
    public final PreFilledForm prefill;
    /**
     * A mutable map that copy hands to each new instance, so a write to it is shared by all copies
     * and also changes their equals and hashCode results.
     */
    public final Map customFieldValues;
    public final boolean isVisitor;

    /**
     * Starts with formValid false and an empty LinkedHashMap of custom field values.
     */
    public FormState(
            AgentsData agents, List customFields,
            ContactFormConfigApi contactFormConfigApi,
            Map attachments,
            MissingFields missingFields, PreFilledForm prefill,
            boolean isVisitor) {
        this(agents, customFields, contactFormConfigApi, attachments, missingFields,
                false, prefill, new LinkedHashMap(), isVisitor);
    }

    /**
     * Bits 8, 16 and 32 of defaultMask mean keep the current attachments, missingFields and
     * formValid, respectively; no other bit has an effect here. For example, mask 503 clears only
     * bit 8, so just the attachments argument is used. Mask 463 clears 16 and 32, so only
     * missingFields and formValid are taken from the arguments.
     */
    public static FormState copy(
            FormState form,
            LinkedHashMap attachments, MissingFields missingFields,
            boolean formValid, int defaultMask) {
        AgentsData agents = form.agents;
        List customFields = form.customFields;
        ContactFormConfigApi contactFormConfigApi = form.contactFormConfigApi;
        Map newAttachments = attachments;
        if ((defaultMask & 8) != 0) {
            newAttachments = form.attachments;
        }

        if ((defaultMask & 16) != 0) {
            missingFields = form.missingFields;
        }

        if ((defaultMask & 32) != 0) {
            formValid = form.formValid;
        }

        PreFilledForm prefill = form.prefill;
        Map customFieldValues = form.customFieldValues;
        boolean isVisitor = form.isVisitor;
        // The checks run after the mask choice, so a null argument is allowed only where its bit
        // is set; otherwise the check throws.
        Intrinsics.checkNotNullParameter(agents, "agents");
        Intrinsics.checkNotNullParameter(customFields, "customFields");
        Intrinsics.checkNotNullParameter(contactFormConfigApi, "contactFormConfigApi");
        Intrinsics.checkNotNullParameter(newAttachments, "attachments");
        Intrinsics.checkNotNullParameter(missingFields, "missingFields");
        Intrinsics.checkNotNullParameter(prefill, "prefill");
        Intrinsics.checkNotNullParameter(customFieldValues, "customFieldValues");
        return new FormState(agents, customFields, contactFormConfigApi, newAttachments, missingFields, formValid, prefill, customFieldValues, isVisitor);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FormState)) {
            return false;
        } else {
            FormState that = (FormState) o;
            if(!Intrinsics.areEqual(this.agents, that.agents)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customFields, that.customFields)) {
                return false;
            } else if(!Intrinsics.areEqual(this.contactFormConfigApi, that.contactFormConfigApi)) {
                return false;
            } else if (!Intrinsics.areEqual(this.attachments, that.attachments)) {
                return false;
            } else if (!Intrinsics.areEqual(this.missingFields, that.missingFields)) {
                return false;
            } else if (this.formValid != that.formValid) {
                return false;
            } else if (!Intrinsics.areEqual(this.prefill, that.prefill)) {
                return false;
            } else if(!Intrinsics.areEqual(this.customFieldValues, that.customFieldValues)) {
                return false;
            } else {
                return this.isVisitor == that.isVisitor;
            }
        }
    }

    public final int hashCode() {
        // Hash built with a multiplier of 31 over the same fields equals compares, in declaration
        // order, with each boolean counted as 1 or 0.
        int result = this.agents.hashCode() * 31;
        result = (this.customFields.hashCode() + result) * 31;
        result = (this.contactFormConfigApi.hashCode() + result) * 31;
        result = (this.attachments.hashCode() + result) * 31;
        result = (this.missingFields.hashCode() + result) * 31;
        int formValidHash = this.formValid ? 1 : 0;
        result = (result + formValidHash) * 31;
        result = (this.prefill.hashCode() + result) * 31;
        result = (this.customFieldValues.hashCode() + result) * 31;
        int isVisitorHash = this.isVisitor ? 1 : 0;
        return result + isVisitorHash;
    }

    public final String toString() {
        // The text starts with the prefix Form, not FormState.
        return "Form(agents=" + this.agents + ", customFields=" + this.customFields + ", contactFormConfigApi=" + this.contactFormConfigApi + ", attachments=" + this.attachments + ", missingFields=" + this.missingFields + ", formValid=" + this.formValid + ", prefill=" + this.prefill + ", customFieldValues=" + this.customFieldValues + ", isVisitor=" + this.isVisitor + ')';
    }

    /**
     * Rejects null for each of the seven reference fields; the two booleans are stored as given.
     */
    public FormState(AgentsData agents, List customFields, ContactFormConfigApi contactFormConfigApi, Map attachments, MissingFields missingFields, boolean formValid, PreFilledForm prefill, Map customFieldValues, boolean isVisitor) {
        super();
        Intrinsics.checkNotNullParameter(agents, "agents");
        Intrinsics.checkNotNullParameter(customFields, "customFields");
        Intrinsics.checkNotNullParameter(contactFormConfigApi, "contactFormConfigApi");
        Intrinsics.checkNotNullParameter(attachments, "attachments");
        Intrinsics.checkNotNullParameter(missingFields, "missingFields");
        Intrinsics.checkNotNullParameter(prefill, "prefill");
        Intrinsics.checkNotNullParameter(customFieldValues, "customFieldValues");
        this.agents = agents;
        this.customFields = customFields;
        this.contactFormConfigApi = contactFormConfigApi;
        this.attachments = attachments;
        this.missingFields = missingFields;
        this.formValid = formValid;
        this.prefill = prefill;
        this.customFieldValues = customFieldValues;
        this.isVisitor = isVisitor;
    }
}
