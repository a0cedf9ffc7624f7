/*
 * Carries no data and offers a single shared INSTANCE constant.
 */
package app.chat4;

public final class ChatReloaded extends BaseChatState {
   public static final ChatReloaded INSTANCE = new ChatReloaded();
}
