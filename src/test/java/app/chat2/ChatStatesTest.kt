/*
 * Checks ChatStates.getLimitState on lists built by the media helper, which varies only the status
 * and the unfurled flag. Nineteen counted items plus one failed and one unfurled sent item stay
 * below the limit. A twentieth sent item reaches it.
 */
package app.chat2

import app.chat3.AuthorUi
import app.chat3.ChatMediaUi
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import org.junit.Assert.assertSame
import org.junit.Test

/** The chat's cap of 20 media items: sent or received ones count, unfurled and failed ones don't. */
class ChatStatesTest {
    private val author = AuthorUi(1L, AuthorType.customer, null, null, null)

    private fun media(i: Int, status: ChatEventStatus, unfurled: Boolean = false) = ChatMediaUi(
        "a$i", "e$i", status, author, "f$i.png", "http://127.0.0.1/f$i", 10, "image/png", null,
        false, false, null, ChatAttachmentStatus.Finished, unfurled,
    )

    @Test
    fun twentySentOrReceivedMediaItemsReachTheLimit() {
        // SENT goes to even i and RECEIVED to odd i, so both counted statuses appear: 9 sent and
        // 10 received.
        val nineteen = (1..19).map { media(it, if (it % 2 == 0) ChatEventStatus.SENT else ChatEventStatus.RECEIVED) }
        val ignored = listOf(media(20, ChatEventStatus.FAILED), media(21, ChatEventStatus.SENT, unfurled = true))
        assertSame(ChatLimitState.BELOW_LIMIT, ChatStates.getLimitState(nineteen + ignored))
        assertSame(ChatLimitState.LIMIT_REACHED, ChatStates.getLimitState(nineteen + media(22, ChatEventStatus.SENT)))
    }
}
