package app.viewmodel

import state.ViewState

/** Set by a view model for an action it does not handle. */
object UnhandledActionState : ViewState()
