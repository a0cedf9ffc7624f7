package app.beacon.message;

import app.viewmodel.ErrorState;

public final class MessageSendException extends ErrorState {

    public MessageSendException(Throwable cause) {
        // Wraps the cause of a send failure as an ErrorState.
        super(cause);
    }
}
