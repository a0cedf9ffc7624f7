/*
 * Action asking to validate a form, carrying the message text; equality and hashing compare only
 * that message.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class ValidateForm implements ViewAction {
    public final String message;

    public ValidateForm(String message) {
        this.message = message;
    }

    /**
     * Equal message strings make equal actions, whatever object holds them.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ValidateForm)) {
                return false;
            }
            ValidateForm validateForm = (ValidateForm) obj;
            if (!Intrinsics.areEqual(this.message, validateForm.message)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The message's hash is used alone, e.g. 97 for "a", matching what equals compares.
     */
    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("ValidateForm(message="), this.message, ")");
    }
}
