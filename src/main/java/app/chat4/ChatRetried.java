/*
 * Fieldless ChatAction, exposed through one shared INSTANCE object.
 */
package app.chat4;

public final class ChatRetried extends ChatAction {
   public static final ChatRetried INSTANCE = new ChatRetried();
}
