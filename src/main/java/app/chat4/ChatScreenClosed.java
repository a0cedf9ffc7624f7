/*
 * ChatAction holding no data, exposed as a single shared INSTANCE.
 */
package app.chat4;

public final class ChatScreenClosed extends ChatAction {
   public static final ChatScreenClosed INSTANCE = new ChatScreenClosed();
}
