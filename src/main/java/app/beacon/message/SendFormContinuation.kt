/*
 * Shows the loading state, then submits the form on ioContext. A validation error is folded back
 * into the form with its missing fields, and any other result becomes the new state.
 */
package app.beacon.message

import app.beacon.state.FormLoadingState
import kotlinx.coroutines.withContext

suspend fun ContactFormViewModel.sendForm(request: SendMessageRequested) {
  setState(FormLoadingState)
  val state = withContext(ioContext) {
    submitForm(request)
  }
  when (state) {
    is FormValidationError -> {
      val missingFields = state.missingFields
      form = FormState.copy(
        form, null, missingFields,
        missingFields.isValid(), 463
      )
      setState(form)
    }
    else -> setState(state)
  }
}
