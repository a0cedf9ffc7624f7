/*
 * ChatAction carrying no fields, reached through its INSTANCE constant.
 */
package app.chat4;

public final class ChatStarted extends ChatAction {
   public static final ChatStarted INSTANCE = new ChatStarted();
}
