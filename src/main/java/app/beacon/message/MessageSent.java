/*
 * Screen state with a showPreviousMessages flag. While it is the current state,
 * ContactFormViewModel stops saving form edits as a draft. Equality uses the flag alone, and the
 * hash is 1 or 0.
 */
package app.beacon.message;

public final class MessageSent extends ScreenEvent {
    public final boolean showPreviousMessages;

    public MessageSent(boolean showPreviousMessages) {
        this.showPreviousMessages = showPreviousMessages;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MessageSent)) {
            return false;
        } else {
            MessageSent that = (MessageSent)o;
            return this.showPreviousMessages == that.showPreviousMessages;
        }
    }

    public final int hashCode() {
        return this.showPreviousMessages ? 1 : 0;
    }

    public final String toString() {
        return "MessageSent(showPreviousMessages=" + this.showPreviousMessages + ")";
    }
}
