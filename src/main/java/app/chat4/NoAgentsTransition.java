/*
 * Singleton motion transition from NO_AGENTS_EXPANDED to NO_AGENTS_COLLAPSED, which
 * ChatStateMachine treats as installed when it starts.
 */
package app.chat4;

public final class NoAgentsTransition extends MotionTransition {
    public static final NoAgentsTransition noAgentsExpanded;

    static {
        noAgentsExpanded = new NoAgentsTransition(ChatHeaderState.NO_AGENTS_EXPANDED.getId(), ChatHeaderState.NO_AGENTS_COLLAPSED.getId());
    }

    public NoAgentsTransition(int startStateId, int endStateId) {
        super(startStateId, endStateId);
    }
}
