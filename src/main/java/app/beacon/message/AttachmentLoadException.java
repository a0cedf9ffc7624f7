package app.beacon.message;

import app.viewmodel.ErrorState;

public final class AttachmentLoadException extends ErrorState {

    public AttachmentLoadException(Throwable cause) {
        // Wraps the cause of an attachment load failure as an ErrorState.
        super(cause);
    }
}
