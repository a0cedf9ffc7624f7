package app.chat4;

public final class NoAgentsTransition extends MotionTransition {
    public static final NoAgentsTransition noAgentsExpanded;

    static {
        ChatHeaderState chatHeaderState = ChatHeaderState.NO_AGENTS_EXPANDED;
        int id = chatHeaderState.getId();
        ChatHeaderState chatHeaderState2 = ChatHeaderState.NO_AGENTS_COLLAPSED;
        // Goes from no-agents expanded to no-agents collapsed; the state machine starts with it as
        // its current transition.
        noAgentsExpanded = new NoAgentsTransition(id, chatHeaderState2.getId());
    }

    public NoAgentsTransition(int startStateId, int endStateId) {
        super(startStateId, endStateId);
    }
}
