package app.beacon.state

import state.ViewState

/** The contact form is loading or sending. */
object FormLoadingState : ViewState()
