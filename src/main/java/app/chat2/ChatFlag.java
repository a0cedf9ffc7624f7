/*
 * Two shared ChatFlag constants, PRIMARY and SECONDARY, each built with the no-argument
 * constructor.
 */
package app.chat2;

public final class ChatFlag extends ChatFlagBase {

    public static final ChatFlag PRIMARY = new ChatFlag();

    public static final ChatFlag SECONDARY = new ChatFlag();
}
