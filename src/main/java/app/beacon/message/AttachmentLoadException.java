package app.beacon.message;

import app.mvi.MviException;

public final class AttachmentLoadException extends MviException {

    public AttachmentLoadException(Throwable cause) {
        // Wraps the cause of an attachment load failure as an MviException.
        super(cause);
    }
}
