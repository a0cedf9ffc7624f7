/*
 * Singleton action; ContactFormViewModel answers it with NoNavigation.
 */
package app.beacon.message;

import action.ViewAction;

public final class AttachmentPickerCancelled implements ViewAction {
    public static final AttachmentPickerCancelled INSTANCE = new AttachmentPickerCancelled();
}
