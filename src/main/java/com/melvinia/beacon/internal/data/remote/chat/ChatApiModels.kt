package com.melvinia.beacon.internal.data.remote.chat

// The chat API's models as far as ChatApiClient's signatures name them; their fields come with the
// live chat data.

class ChatEnvelopeApi

class ChatEventApi

class ChatAttachmentApi

class RealtimeChannelApi

class UserApi

/** An error the chat API answered with; [status] is the HTTP status, 0 when there was no response. */
data class ErrorApi(val status: Int)
