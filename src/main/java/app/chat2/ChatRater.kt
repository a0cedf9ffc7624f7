/*
 * Sends a conversation rating and maps the outcome to a ChatResult: IdleState on success, or
 * ErrorState wrapping any Throwable.
 */
package app.chat2

import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient

class ChatRater(val apiClient: ChatApiClient) {

    suspend fun rateChat(sentiment: Sentiment, conversationId: String): ChatResult =
        try {
            apiClient.rateChat(sentiment.value, conversationId)
            IdleState.INSTANCE
        } catch (e: Throwable) {
            ErrorState(e)
        }
}
