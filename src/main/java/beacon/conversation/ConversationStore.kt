package beacon.conversation

import app.conversation.WithSearch
import app.mock.BeaconRemoteApi
import app.model.ConfigUpdate
import app.model.SearchUpdate
import search.SearchResult

/** Searches the docs for the home screen's answers tab. */
class ConversationStore(private val api: BeaconRemoteApi) {

    /** The first page of the articles that match [text]. */
    suspend fun search(text: String): ConfigUpdate =
        SearchUpdate(WithSearch(SearchResult.of(text, 1, api.searchArticles(1, text))))
}
