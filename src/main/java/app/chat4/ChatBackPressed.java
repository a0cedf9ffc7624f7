/*
 * Carries no data, so one shared INSTANCE is all it offers.
 */
package app.chat4;

public final class ChatBackPressed extends BaseChatState {
   public static final ChatBackPressed INSTANCE = new ChatBackPressed();
}
