/*
 * Fieldless BaseChatState, exposed as one shared INSTANCE constant.
 */
package app.chat4;

public final class AttachmentUploadStarted extends BaseChatState {
   public static final AttachmentUploadStarted INSTANCE = new AttachmentUploadStarted();
}
