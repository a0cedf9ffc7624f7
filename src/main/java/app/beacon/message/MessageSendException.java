package app.beacon.message;

import app.mvi.MviException;

public final class MessageSendException extends MviException {

    public MessageSendException(Throwable cause) {
        // Wraps the cause of a send failure as an MviException.
        super(cause);
    }
}
