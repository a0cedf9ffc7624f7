/*
 * ChatAction without fields, used through its shared INSTANCE constant.
 */
package app.chat4;

public final class ChatDismissed extends ChatAction {
   public static final ChatDismissed INSTANCE = new ChatDismissed();
}
