/*
 * Loading view state with no fields; INSTANCE is one shared object.
 */
package app.conversation;

import state.ViewState;

public final class ConversationsLoading extends ViewState {
    public static final ConversationsLoading INSTANCE = new ConversationsLoading();
}
