/*
 * BaseChatState without data, exposed through its one INSTANCE.
 */
package app.chat4;

public final class ChatHistoryRefreshed extends BaseChatState {
   public static final ChatHistoryRefreshed INSTANCE = new ChatHistoryRefreshed();
}
