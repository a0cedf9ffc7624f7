/*
 * Singleton navigation event sent when a reply has no text and no attachments.
 */
package app.reply;

import app.article.NavigationAction;

public final class EmptyReply extends NavigationAction {
    public static final EmptyReply INSTANCE = new EmptyReply();
}
