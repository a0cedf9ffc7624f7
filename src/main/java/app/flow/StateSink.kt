package app.flow

import action.ViewAction
import app.conversation.ConversationIndex
import app.conversation.LoginAction
import app.viewmodel.BaseViewModel
import app.viewmodel.UnhandledActionState
import config.BeaconConfig
import contactform.ContactFormFieldsLoader
import kotlinx.coroutines.launch
import state.ViewState

/** What the previous-conversations screen reads: the settings (the email) and the pages of conversations. */
class ConversationsRepository(val preferences: BeaconConfig, val pages: ContactFormFieldsLoader)

/**
 * The previous-conversations screen's view model: ConversationIndex(1) starts the list again,
 * another index loads that page; LoginAction stores the email the customer gave and loads the list.
 */
class StateSink(val repository: ConversationsRepository) : BaseViewModel<ViewAction, ViewState>() {

    val pages: ContactFormFieldsLoader get() = repository.pages

    /** Each step's result is the screen's next state. */
    fun send(state: Any) = setState(state as ViewState)

    override fun handleEvent(action: ViewAction, state: ViewState) {
        when (action) {
            is ConversationIndex ->
                if (action.index <= 1) run(0) { clearCoroutine() } else run(1) { loadPageCoroutine(action.index) }
            is LoginAction -> run(0) { fetchPagesCoroutine(action.email) }
            else -> setState(UnhandledActionState)
        }
    }

    /** [errorKind]: ErrorHandler's 0 (the list failed) or 1 (a further page failed). */
    private fun run(errorKind: Int, block: suspend StateSink.() -> Unit) {
        scope.launch { suspendingRetry({ block() }, ErrorHandler(this@StateSink, errorKind)) }
    }
}
