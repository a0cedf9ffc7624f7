/*
 * Singleton action that buildItems sends when it collapses a long thread list.
 */
package app.conversation3;

import app.article.NavigationAction;

public final class LargeListEvent extends NavigationAction {
    public static final LargeListEvent INSTANCE = new LargeListEvent();
}
