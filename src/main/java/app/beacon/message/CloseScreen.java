/*
 * Navigation event that closes the screen, with a flag for the home exit transition.
 * ContactFormViewModel always sends it for close requests, but for back presses only when the flag
 * is true. Equality uses the flag, and the hash is 1 or 0.
 */
package app.beacon.message;

import app.article.NavigationAction;

public final class CloseScreen extends NavigationAction {

    public final boolean homeExitTransition;

    public CloseScreen(boolean homeExitTransition) {
        this.homeExitTransition = homeExitTransition;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CloseScreen)) {
            return false;
        } else {
            CloseScreen that = (CloseScreen)o;
            return this.homeExitTransition == that.homeExitTransition;
        }
    }

    public final int hashCode() {
        return this.homeExitTransition ? 1 : 0;
    }

    public final String toString() {
        return "CloseScreen(homeExitTransition=" + this.homeExitTransition + ")";
    }
}
