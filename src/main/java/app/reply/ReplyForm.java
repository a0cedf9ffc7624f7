/*
 * Snapshot of a reply form held in final fields: contact-form config, typed message, attachments
 * map, validity flag and draft. copyWith derives a new snapshot from an old one. It always keeps
 * the config and always takes formValid from the caller. equals, hashCode and toString cover all
 * five fields.
 */
package app.reply;


import state.ViewState;

import text.StringBuilders;

import com.melvinia.beacon.internal.core.model.ContactFormConfigApi;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyForm extends ViewState {
    public final Map attachments;
    public final ContactFormConfigApi contactFormConfigApi;
    public final String draft;
    public final boolean formValid;
    public final String message;

    public ReplyForm(ContactFormConfigApi contactFormConfigApi, String message, Map attachments, boolean formValid, String draft) {
        // Only the config and message are checked for null here; attachments and draft are
        // accepted as given.
        Intrinsics.checkNotNullParameter(contactFormConfigApi, "contactFormConfigApi");
        Intrinsics.checkNotNullParameter(message, "message");
        this.contactFormConfigApi = contactFormConfigApi;
        this.message = message;
        this.attachments = attachments;
        this.formValid = formValid;
        this.draft = draft;
    }

    // Set bits in the mask keep the original form's message (2), attachments (4) and draft (16).
    public static ReplyForm copyWith(ReplyForm replyForm, String message, LinkedHashMap attachments, boolean formValid, String draft, int mask) {
        // Mask 19 (16+2+1) keeps message and draft and takes the new attachments. Mask 5 (4+1)
        // keeps attachments and takes the new message and draft. Bits 1 and 8 change nothing here.
        if ((mask & 2) != 0) {
            message = replyForm.message;
        }
        Map newAttachments = attachments;
        if ((mask & 4) != 0) {
            newAttachments = replyForm.attachments;
        }
        if ((mask & 16) != 0) {
            draft = replyForm.draft;
        }
        ContactFormConfigApi contactFormConfigApi = replyForm.contactFormConfigApi;
        // These checks run after masking, so a null message, attachments or draft is allowed only
        // when its bit restores the old value; otherwise the check throws.
        Intrinsics.checkNotNullParameter(contactFormConfigApi, "contactFormConfigApi");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(newAttachments, "attachments");
        Intrinsics.checkNotNullParameter(draft, "draft");
        return new ReplyForm(contactFormConfigApi, message, newAttachments, formValid, draft);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplyForm)) {
            return false;
        }
        ReplyForm replyForm = (ReplyForm) obj;
        return Intrinsics.areEqual(this.contactFormConfigApi, replyForm.contactFormConfigApi) && Intrinsics.areEqual(this.message, replyForm.message) && Intrinsics.areEqual(this.attachments, replyForm.attachments) && this.formValid == replyForm.formValid && Intrinsics.areEqual(this.draft, replyForm.draft);
    }

    public final int hashCode() {
        // Combines fields with a 31 multiplier in the order config, message, attachments,
        // formValid, draft, with formValid counting as 1 or 0.
        int hashCode = this.contactFormConfigApi.hashCode() * 31;
        int hashCode2 = (this.attachments.hashCode() + (hashCode + this.message.hashCode()) * 31) * 31;
        int formValidHash = this.formValid ? 1 : 0;
        return this.draft.hashCode() + ((hashCode2 + formValidHash) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Form(contactFormConfigApi=");
        sb.append(this.contactFormConfigApi);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", attachments=");
        sb.append(this.attachments);
        sb.append(", formValid=");
        sb.append(this.formValid);
        sb.append(", draft=");
        return StringBuilders.appendToString(sb, this.draft, ")");
    }
}
