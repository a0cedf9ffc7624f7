/*
 * Singleton navigation event signalling that no more attachments may be added.
 */
package app.reply;

import app.article.NavigationAction;

public final class AttachmentLimitReached extends NavigationAction {
    public static final AttachmentLimitReached INSTANCE = new AttachmentLimitReached();
}
