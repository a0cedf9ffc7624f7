/*
 * Error state built from a Throwable, which is passed unchanged to ErrorState's constructor.
 */
package app.conversation;

import app.viewmodel.ErrorState;

public final class ConversationException extends ErrorState {
    public ConversationException(Throwable throwable) {
        super(throwable);
    }
}
