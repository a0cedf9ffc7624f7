/*
 * Base for view events whose toString prints just the simple class name.
 */
package app.chat4;

public abstract class BaseChatState implements app.mvi.ViewEvent {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
