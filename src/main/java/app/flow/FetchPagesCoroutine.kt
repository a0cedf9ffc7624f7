package app.flow

import app.conversation.Ready
import app.conversation.Searching
import app.state.ViewStageCleared
import app.storage.BeaconPreferences
import org.slf4j.helpers.m_2

suspend fun StateSink.fetchPagesCoroutine(context: String) {
    send(ViewStageCleared)
    // Blank context sends Searching; if m_2.l accepts it, it is saved before page 1 loads, else
    // Ready.
    send(
        if (context.isBlank()) Searching
        else if (m_2.l(context)) {
            (repository.preferences as BeaconPreferences).saveUrl(context)
            repository.pages.load(1)
        } else Ready
    )
}
