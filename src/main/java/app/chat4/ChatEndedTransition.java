package app.chat4;

public final class ChatEndedTransition extends MotionTransition {
    public static final ChatEndedTransition chatEnded;

    static {
        ChatHeaderState chatHeaderState = ChatHeaderState.CHAT_ENDED;
        // Start and end share one id, so the header stays in the ended state.
        chatEnded = new ChatEndedTransition(chatHeaderState.getId(), chatHeaderState.getId());
    }

    public ChatEndedTransition(int startStateId, int endStateId) {
        super(startStateId, endStateId);
    }
}
