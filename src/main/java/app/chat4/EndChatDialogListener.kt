package app.chat4

import app.viewmodel.BaseViewModel

/**
 * The activity that shows EndChatDialogFragment (the chat screen). The sheet's buttons dispatch to
 * its view model: End chat sends ChatPaused; Minimize sends ChatStarted, then the sheet sets the
 * activity's result to 2001 and finishes it.
 */
interface EndChatDialogListener {
    val viewModel: BaseViewModel<in ChatAction, *>
}
