/*
 * Abstract base with no members, extended by results such as ErrorState and IdleState.
 */
package app.chat2;

public abstract class ChatResult {
}
