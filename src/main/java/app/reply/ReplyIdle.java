/*
 * Singleton view state carrying no data; equality is by identity.
 */
package app.reply;

import state.ViewState;

public final class ReplyIdle extends ViewState {
    public static final ReplyIdle INSTANCE = new ReplyIdle();
}
