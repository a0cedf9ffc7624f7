/*
 * Fieldless BaseChatState that ResolveChatStateCoroutine sends when the limit is reached.
 */
package app.chat4;

public final class ChatAgentsLoaded extends BaseChatState {
   public static final ChatAgentsLoaded INSTANCE = new ChatAgentsLoaded();
}
