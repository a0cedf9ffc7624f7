/*
 * Turns a page of conversation previews into a view state. Without a stored email it returns
 * Loading; otherwise it fetches the page and picks a state from the initial-load flag and whether
 * previews came back.
 */
package contactform

import config.BeaconConfig
import state.ViewState
import app.conversation.ConversationsLoaded
import app.conversation.Empty
import app.conversation.Loading
import app.conversation.MoreConversations
import app.conversation2.PreviewListFetcher

class ContactFormFieldsLoader(
    private val store: BeaconConfig,
    private val previewFetcher: PreviewListFetcher
) {
    suspend fun load(page: Int): ViewState {
        val isLoggedIn = store.hasEmail()
        if (!isLoggedIn) return Loading.INSTANCE

        val (previews, hasMorePages, isInitialLoad) = previewFetcher.loadPreviews(page)

        // Only the first load can yield Empty; a later page with no previews still becomes
        // MoreConversations.
        return when {
            isInitialLoad && previews.isEmpty() -> Empty.INSTANCE
            isInitialLoad && previews.isNotEmpty() -> ConversationsLoaded(previews, hasMorePages)

            else -> MoreConversations(previews, hasMorePages)
        }
    }
}
