package controller

import app.chat.header.ChatControllerEvent
import app.chat.header.ControllerAction
import app.header.HeaderSavedState
import org.koin.core.Koin

/**
 * The chat header's controller: the chat screen sends it the header's states and events, and it
 * hands them to the header presenter attached to it. It keeps the last state, and hands it again to
 * a presenter that asks (ControllerAction), so the header survives a configuration change.
 */
class ChatController {
    private var host: ControllerHost<HeaderSavedState, ChatControllerEvent>? = null
    private var saved: HeaderSavedState? = null

    fun attach(host: ControllerHost<HeaderSavedState, ChatControllerEvent>) {
        this.host = host
    }

    fun send(action: Any) {
        when (action) {
            is HeaderSavedState -> {
                saved = action
                host?.restoreState(action)
            }
            is ChatControllerEvent -> host?.handleEvent(action)
            ControllerAction -> saved?.let { host?.restoreState(it) }
        }
    }
}

interface ControllerHost<S, E> {
    val controller: ChatController

    fun handleEvent(event: E)

    fun restoreState(state: S)

    fun getKoin(): Koin
}
