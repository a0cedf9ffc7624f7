/*
 * Abstract base with no members, extended by states such as InitialState, StartedState and
 * FinishedState.
 */
package app.chat2;

public abstract class ChatState {
}
