package app.reply;

import app.viewmodel.ErrorState;

/**
 * Failure state carrying the throwable handed to ErrorState.
 */
public final class ReplyFailure extends ErrorState {
    public ReplyFailure(Throwable cause) {
        super(cause);
    }
}
