package app.beacon.message;

import app.reflect.KoinHelper;

public final class AttachmentPickerCancelled extends KoinHelper {
    /**
     * Stateless singleton that the view model answers with NoNavigation. Compare it by identity.
     */
    public static final AttachmentPickerCancelled INSTANCE = new AttachmentPickerCancelled();
}
