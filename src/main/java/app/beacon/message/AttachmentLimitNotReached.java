/*
 * Singleton navigation event sent when fewer than three attachments are present.
 */
package app.beacon.message;

import app.article.NavigationAction;

public final class AttachmentLimitNotReached extends NavigationAction {
    public static final AttachmentLimitNotReached INSTANCE = new AttachmentLimitNotReached();
}
