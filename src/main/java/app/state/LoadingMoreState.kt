package app.state

import state.ViewState

/** The next page of a screen's list is loading; what is shown stays. */
object LoadingMoreState : ViewState()
