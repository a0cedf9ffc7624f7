/*
 * Screen state carrying a MissingFields value. Two instances are equal when their MissingFields
 * are equal, and the hash and text come from that value alone.
 */
package app.beacon.message;

import app.contactform.MissingFields;
import kotlin.jvm.internal.Intrinsics;

public final class FormValidationError extends ScreenEvent {

    public final MissingFields missingFields;

    public FormValidationError(MissingFields missingFields) {
        this.missingFields = missingFields;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FormValidationError)) {
            return false;
        } else{
            FormValidationError that = (FormValidationError) o;
            if(!Intrinsics.areEqual(this.missingFields, that.missingFields)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        // Requires non-null missingFields. The constructor doesn't check it, and this dereferences
        // it directly.
        return this.missingFields.hashCode();
    }

    public final String toString() {
        return "FormValidationError(missingFields=" + this.missingFields + ")";
    }
}
