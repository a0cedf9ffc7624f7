/*
 * Fieldless BaseChatState exposed as a single shared INSTANCE constant.
 */
package app.chat4;

public final class ChatEmailRequested extends BaseChatState {
   public static final ChatEmailRequested INSTANCE = new ChatEmailRequested();
}
