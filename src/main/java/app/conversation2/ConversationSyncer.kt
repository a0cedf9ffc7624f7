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
    private val threadsFetcher: NameResolver,
    private val cache: ConversationCache,
    private val conversationLoader: AttachmentUploader,
    private val sender: ControllerAction,
    private val refresher: CustomerIdentifier
) {

    suspend fun syncConversation(conversationId: String, message: String, list: List<AttachmentUpload>): state.ViewState {
        try {
            // All attachments upload before the reply is sent; one failed upload means no reply is
            // sent.
            val names = threadsFetcher.resolveNames(list)

            service.sendReply(conversationId, message, names)
            // Draft and files are cleared only after the reply succeeds.
            deleteConversation(conversationId)
            val result = refresher.identifyCustomer()
            if (result == IdentificationResult.NOT_NEEDED) (sender as NotificationSender).notifyConversation(conversationId)
            return ReplyIdle.INSTANCE
        } catch (e: Throwable) {
            return ReplyFailure(e)
        }
    }

    /**
     * Deleting an unknown id still saves the cache back unchanged.
     */
    suspend fun deleteConversation(conversationId: String) {
        conversationLoader.cleanUpFiles()
        val cachedConversations = cache.load()
        cachedConversations.remove(conversationId)
        cache.save(cachedConversations)
    }
}
