/*
 * ChatAction without fields, shared through its one INSTANCE constant.
 */
package app.chat4;

public final class ChatResumed extends ChatAction {
   public static final ChatResumed INSTANCE = new ChatResumed();
}
