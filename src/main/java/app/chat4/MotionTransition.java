/*
 * Base for header actions given as a pair of start and end state ids.
 */
package app.chat4;

import app.transition.ChatStateAction;

public abstract class MotionTransition extends ChatStateAction {
    public final boolean isAnimated;
    public final boolean isInstant;
    public final int startStateId;
    public final int endStateId;

    public MotionTransition(int startStateId, int endStateId) {
        super(3, 0);
        this.startStateId = startStateId;
        this.endStateId = endStateId;
        // Both flags are fixed true for every subclass, so ChatStateMachine never filters these
        // and always gives them a 10 ms duration.
        this.isInstant = true;
        this.isAnimated = true;
    }

    @Override
    public final boolean isAnimated() {
        return this.isAnimated;
    }
}
