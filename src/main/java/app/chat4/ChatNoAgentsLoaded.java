/*
 * BaseChatState with no fields, reached through its single INSTANCE constant.
 */
package app.chat4;

public final class ChatNoAgentsLoaded extends BaseChatState {
   public static final ChatNoAgentsLoaded INSTANCE = new ChatNoAgentsLoaded();
}
