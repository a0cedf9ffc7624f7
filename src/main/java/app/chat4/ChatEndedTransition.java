/*
 * Singleton motion transition whose start and end are both CHAT_ENDED, so transitionTo finds no
 * state change and starts no animation.
 */
package app.chat4;

public final class ChatEndedTransition extends MotionTransition {
    public static final ChatEndedTransition chatEnded;

    static {
        chatEnded = new ChatEndedTransition(ChatHeaderState.CHAT_ENDED.getId(), ChatHeaderState.CHAT_ENDED.getId());
    }

    public ChatEndedTransition(int startStateId, int endStateId) {
        super(startStateId, endStateId);
    }
}
