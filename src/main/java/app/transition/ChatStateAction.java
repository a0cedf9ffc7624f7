package app.transition;

/**
 * What the chat header's state machine is asked to play: a header transition of the motion scene
 * or a move between two of its constraint sets. The two ints are the compiled form's default-value
 * mask and marker; neither flag is set by default.
 */
public abstract class ChatStateAction {

    public ChatStateAction(int defaultsMask, int marker) {
    }

    /** Whether the action still runs while the state machine plays animated actions only. */
    public boolean isAnimated() {
        return false;
    }

    public boolean isForward() {
        return false;
    }
}
