/*
 * Singleton navigation event sent once three or more attachments are present.
 */
package app.beacon.message;

import app.article.NavigationAction;

public final class AttachmentLimitReached extends NavigationAction {
    public static final AttachmentLimitReached INSTANCE = new AttachmentLimitReached();
}
