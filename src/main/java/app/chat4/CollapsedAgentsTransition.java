package app.chat4;

public final class CollapsedAgentsTransition extends MotionTransition {
    public static final CollapsedAgentsTransition collapsed;

    static {
        ChatHeaderState chatHeaderState = ChatHeaderState.AGENTS_COLLAPSED;
        int id = chatHeaderState.getId();
        ChatHeaderState chatHeaderState2 = ChatHeaderState.NO_AGENTS_COLLAPSED;
        // Goes from agents collapsed to no-agents collapsed; built once at class load.
        collapsed = new CollapsedAgentsTransition(id, chatHeaderState2.getId());
    }

    public CollapsedAgentsTransition(int startStateId, int endStateId) {
        super(startStateId, endStateId);
    }
}
