/*
 * Two shared constants returned by ChatStates.getLimitState; equals is not overridden, so equality
 * is by identity.
 */
package app.chat2;

public final class ChatLimitState {

    public static final ChatLimitState BELOW_LIMIT = new ChatLimitState();

    public static final ChatLimitState LIMIT_REACHED = new ChatLimitState();
}
