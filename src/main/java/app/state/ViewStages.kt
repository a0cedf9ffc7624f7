package app.state

import state.ViewState

/** The list was emptied, its first page comes next. */
object ViewStageCleared : ViewState()

/** A further page is loading. */
object ViewStageLoaded : ViewState()

/** Loading the list failed. */
class StateError(@JvmField val error: Exception) : ViewState()

/** Loading a further page failed; [page] is the page to ask again, 0 for the one that failed. */
class StateLoading(@JvmField val error: Exception, @JvmField val page: Int) : ViewState()
