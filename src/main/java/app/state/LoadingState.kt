package app.state

import state.ViewState

/** A screen's content is loading. */
object LoadingState : ViewState()
