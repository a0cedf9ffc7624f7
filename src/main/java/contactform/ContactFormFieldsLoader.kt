package contactform

import config.BeaconConfig
import controller.ControllerAction
import app.conversation.ConversationsLoaded
import app.conversation.Empty
import app.conversation.Loading
import app.conversation.MoreConversations
import app.conversation2.PreviewListFetcher

internal class ContactFormFieldsLoader(
    private val store: BeaconConfig,
    private val fieldsSource: PreviewListFetcher
) {
    suspend fun loadFields(page: Int): ControllerAction {
        val isLoggedIn = store.hasEmail()
        if (!isLoggedIn) return Loading

        val (res, hasMorePages, isInitialLoad) = fieldsSource.loadPreviews(page)

        return when {
            isInitialLoad && res.isEmpty() -> Empty
            isInitialLoad && res.isNotEmpty() -> ConversationsLoaded(res, hasMorePages)

            else -> MoreConversations(res, hasMorePages)
        }
    }
}
