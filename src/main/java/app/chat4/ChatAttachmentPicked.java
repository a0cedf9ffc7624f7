/*
 * Fieldless BaseChatState that callers reach through its single INSTANCE constant.
 */
package app.chat4;

public final class ChatAttachmentPicked extends BaseChatState {
   public static final ChatAttachmentPicked INSTANCE = new ChatAttachmentPicked();
}
