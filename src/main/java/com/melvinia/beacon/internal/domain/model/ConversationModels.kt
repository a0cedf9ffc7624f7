package com.melvinia.beacon.internal.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** Paging of a list answer: page [page] of [pages], [count] items in all. */
data class Page(
    val page: Int,
    val pages: Int,
    val pageSize: Int,
    val count: Int,
) {
    val hasMore: Boolean get() = page < pages

    companion object Utils {
        fun hasMorePages(total: Int, loaded: Int): Boolean = loaded < total
    }
}

/** One page of the customer's conversations. */
data class BeaconConversationsApi(
    val items: List<ConversationPreviewApi> = emptyList(),
    val paging: Page = Page(1, 1, 0, 0),
)

data class ConversationPreviewApi(
    val id: String,
    val threadCount: Int = 0,
    val subject: String? = null,
    val firstThread: ConversationThreadPreviewApi? = null,
    val lastThread: ConversationThreadPreviewApi? = null,
    @Json(name = "participants") val agents: List<BeaconAgent> = emptyList(),
)

data class ConversationThreadPreviewApi(
    val preview: String? = null,
    val createdAt: String,
    val createdBy: ConversationAuthorApi? = null,
    val id: String? = null,
    val customerViewed: Boolean? = null,
)

/** Who wrote a thread: the customer ("self", "customer") or a member of the team ("user"). */
data class ConversationAuthorApi(
    val id: Int = 0,
    val type: String? = null,
    val name: String? = null,
    val initials: String? = null,
    val image: String? = null,
) {
    val isSelf: Boolean
        get() = type == "self" || type == "customer"
}

/** A conversation with its first page of threads. */
data class ConversationApi(
    val id: String,
    val subject: String? = null,
    @Json(name = "participants") val agents: List<BeaconAgent> = emptyList(),
    val threads: ConversationThreadsApi,
)

data class ConversationThreadsApi(
    val items: List<ConversationThread> = emptyList(),
    val paging: Page = Page(1, 1, 0, 0),
)

/** ordinal 0: a chat, kept as a [Transcript]; ordinal 1: a message. */
enum class ConversationType { chat, message }

data class ConversationThread(
    val id: String,
    val createdAt: String,
    val body: String = "",
    val type: ConversationType = ConversationType.message,
    val customerViewed: Boolean = false,
    val preview: String? = null,
    val createdBy: ConversationAuthorApi? = null,
    val attachments: List<BeaconAttachment> = emptyList(),
    val transcript: Transcript? = null,
)

/** The events of a chat that became a thread. */
data class Transcript(
    val agents: List<BeaconAgent> = emptyList(),
    val events: List<TranscriptEvent> = emptyList(),
)

data class TranscriptEvent(
    val author: ConversationAuthorApi,
    val body: String = "",
    val createdAt: String,
    val attachments: List<BeaconAttachment> = emptyList(),
)

/** A file attached to a thread. */
data class BeaconAttachment(
    val id: String,
    val filename: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(filename)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeaconAttachment> {
            override fun createFromParcel(source: Parcel): BeaconAttachment =
                BeaconAttachment(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<BeaconAttachment?> = arrayOfNulls(size)
        }
    }
}

/** The conversation a screen shows: its id and the title made of its first thread's date. */
data class ThreadInfo(val conversationId: String, val title: String)
