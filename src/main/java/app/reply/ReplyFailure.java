package app.reply;

import app.base.ViewFailure;

/**
 * Failure state carrying the throwable handed to ViewFailure.
 */
public final class ReplyFailure extends ViewFailure {
    public ReplyFailure(Throwable th) {
        super(th);
    }
}
