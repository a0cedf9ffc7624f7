/*
 * ChatResult with no fields and one shared INSTANCE; equals is not overridden, so comparison is by
 * identity.
 */
package app.chat2;

public final class IdleState extends ChatResult {

    public static final IdleState INSTANCE = new IdleState();
}
