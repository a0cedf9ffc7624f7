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
    private val fieldsSource: PreviewListFetcher
) {
    suspend fun load(page: Int): ViewState {
        val isLoggedIn = store.hasEmail()
        if (!isLoggedIn) return Loading.INSTANCE

        val (res, hasMorePages, isInitialLoad) = fieldsSource.loadPreviews(page)

        return when {
            isInitialLoad && res.isEmpty() -> Empty.INSTANCE
            isInitialLoad && res.isNotEmpty() -> ConversationsLoaded(res, hasMorePages)

            else -> MoreConversations(res, hasMorePages)
        }
    }
}
