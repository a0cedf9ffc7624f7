/*
 * Sends a reply to an existing conversation. Attachments are uploaded first to obtain their names,
 * the reply is posted with those names, and then the conversation's draft and uploaded files are
 * cleared. A notification goes out only when identification returns NOT_NEEDED, and any throwable
 * yields ReplyFailure.
 */
package app.conversation2

import attachments.AttachmentUploader
import app.reply.ReplyFailure
import app.reply.ReplyIdle
import app.cache.ConversationCache
import app.mock.BeaconRemoteApi
import app.upload.AttachmentUpload
import beacon.customer.CustomerIdentifier
import beacon.customer.IdentificationResult
import chat.notification.ControllerAction
import chat.sender.NotificationSender

internal class ConversationSyncer(
    private val service: BeaconRemoteApi,
    private val nameResolver: NameResolver,
    private val cache: ConversationCache,
    private val attachmentUploader: AttachmentUploader,
    private val notificationSender: ControllerAction,
    private val customerIdentifier: CustomerIdentifier
) {

    suspend fun sendReply(conversationId: String, message: String, attachments: List<AttachmentUpload>): state.ViewState {
        try {
            val names = nameResolver.resolveNames(attachments)

            service.sendReply(conversationId, message, names)
            // This runs only after the send succeeds, so a failed reply keeps its draft.
            clearDraft(conversationId)
            val result = customerIdentifier.identifyCustomer()
            if (result == IdentificationResult.NOT_NEEDED) (notificationSender as NotificationSender).notifyConversation(conversationId)
            return ReplyIdle.INSTANCE
        } catch (e: Throwable) {
            return ReplyFailure(e)
        }
    }

    suspend fun clearDraft(conversationId: String) {
        // The draft is deleted by loading the whole map, removing the key and saving the map back;
        // if the key is missing, the map is saved unchanged.
        attachmentUploader.cleanUpFiles()
        val drafts = cache.load()
        drafts.remove(conversationId)
        cache.save(drafts)
    }
}
