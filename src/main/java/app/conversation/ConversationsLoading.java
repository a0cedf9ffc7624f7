package app.conversation;

import state.StateChange;

/**
 * Declares no equals override, so instances compare by identity; reuse INSTANCE.
 */
public final class ConversationsLoading extends StateChange {
    public static final ConversationsLoading INSTANCE = new ConversationsLoading();
}
