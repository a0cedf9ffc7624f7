/*
 * Fieldless BaseChatState, available as the shared INSTANCE constant.
 */
package app.chat4;

public final class ChatNetworkRestored extends BaseChatState {
   public static final ChatNetworkRestored INSTANCE = new ChatNetworkRestored();
}
