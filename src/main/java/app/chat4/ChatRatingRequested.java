/*
 * Fieldless BaseChatState that ResolveChatStateCoroutine sends when below the limit.
 */
package app.chat4;

public final class ChatRatingRequested extends BaseChatState {
   public static final ChatRatingRequested INSTANCE = new ChatRatingRequested();
}
