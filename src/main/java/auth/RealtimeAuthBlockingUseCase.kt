package auth

import app.storage.MoshiFactory
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.RealtimeChannelApi

/** Authorizes realtime channel subscriptions through the chat API; it blocks the calling thread. */
class RealtimeAuthBlockingUseCase(val apiClient: ChatApiClient) {
    companion object {
        /** The channel's auth as the realtime client reads it: {"auth": …, "channel_data": …}. */
        fun extractAuthToken(response: Map<String, RealtimeChannelApi>): String {
            val channel = response["channel"] ?: throw IllegalStateException("No channel in the auth response")
            return MoshiFactory.adapterFor(RealtimeChannelApi::class.java).toJson(channel)
        }
    }
}
