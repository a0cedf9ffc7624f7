package app.flow

import app.conversation.Ready
import app.conversation.Searching
import app.state.ViewStageCleared
import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.data.extensions.isValidEmail

suspend fun StateSink.fetchPagesCoroutine(context: String) {
    send(ViewStageCleared)
    // Blank context sends Searching; if it is a valid email, it is saved before page 1 loads, else
    // Ready.
    send(
        if (context.isBlank()) Searching.INSTANCE
        else if (context.isValidEmail()) {
            (repository.preferences as BeaconPreferences).saveUrl(context)
            repository.pages.load(1)
        } else Ready.INSTANCE
    )
}
