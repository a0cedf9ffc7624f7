/*
 * Singleton navigation event signalling that the attachment picker may open.
 */
package app.reply;

import app.article.NavigationAction;

public final class AttachmentsAvailable extends NavigationAction {
    public static final AttachmentsAvailable INSTANCE = new AttachmentsAvailable();
}
