package app.beacon.message

import app.beacon.state.FormLoadingState
import kotlinx.coroutines.withContext

suspend fun ContactFormViewModel.sendForm(result: SendMessageRequested) {
  setState(FormLoadingState)
  val state = withContext(ioContext) {
    submitForm(result)
  }
  // Validation errors update the stored form before emitting it; other results are emitted
  // unchanged.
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
