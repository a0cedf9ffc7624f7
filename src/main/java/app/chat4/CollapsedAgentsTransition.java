/*
 * Singleton motion transition from AGENTS_COLLAPSED to NO_AGENTS_COLLAPSED; like every
 * MotionTransition, it is animated and instant.
 */
package app.chat4;

public final class CollapsedAgentsTransition extends MotionTransition {
    public static final CollapsedAgentsTransition collapsed;

    static {
        collapsed = new CollapsedAgentsTransition(ChatHeaderState.AGENTS_COLLAPSED.getId(), ChatHeaderState.NO_AGENTS_COLLAPSED.getId());
    }

    public CollapsedAgentsTransition(int startStateId, int endStateId) {
        super(startStateId, endStateId);
    }
}
