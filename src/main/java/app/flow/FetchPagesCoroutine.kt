package app.flow

import app.conversation.Ready
import app.conversation.Searching
import app.state.ViewStageCleared
import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.data.extensions.isValidEmail

suspend fun StateSink.fetchPagesCoroutine(email: String) {
    send(ViewStageCleared)
    // Blank email sends Searching; if it is a valid email, it is saved before page 1 loads, else
    // Ready.
    send(
        if (email.isBlank()) Searching.INSTANCE
        else if (email.isValidEmail()) {
            (repository.preferences as BeaconPreferences).saveEmail(email)
            repository.pages.load(1)
        } else Ready.INSTANCE
    )
}
