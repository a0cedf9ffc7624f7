/*
 * Holds one shared ArticleDiffCallback instance, created once when the class loads.
 */
package app.chat.adapter;

import app.article.ArticleDiffCallback;

public abstract class ChatSpecs {
    public static final ArticleDiffCallback sharedSpec = new ArticleDiffCallback(2);
}
