package app.mvi

/** The screen stays where it is, e.g. after the attachment picker was cancelled. */
object NoNavigation : ViewEvent
