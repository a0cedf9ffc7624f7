/*
 * ChatAction carrying no data, exposed as one shared INSTANCE.
 */
package app.chat4;

public final class ChatPaused extends ChatAction {
   public static final ChatPaused INSTANCE = new ChatPaused();
}
