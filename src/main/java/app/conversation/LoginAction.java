/*
 * Authentication action carrying an email address; equality and hashing compare only that string.
 */
package app.conversation;

import auth.AuthAction;
import kotlin.jvm.internal.Intrinsics;

public final class LoginAction implements AuthAction {
    public final String email;

    /**
     * A null email fails at once with NullPointerException naming "email".
     */
    public LoginAction(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LoginAction)) {
                return false;
            }
            LoginAction loginAction = (LoginAction) obj;
            if (!Intrinsics.areEqual(this.email, loginAction.email)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        return this.email.hashCode();
    }

    /**
     * The text form labels itself "Login", not the class name, so output reads Login(email=...).
     */
    public final String toString() {
        return "Login(email=" + this.email + ")";
    }
}
