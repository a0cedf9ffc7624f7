package app.beacon.message

import app.viewmodel.ErrorState

/** The contact form could not be loaded. */
class FormLoadError(cause: Throwable) : ErrorState(cause)
