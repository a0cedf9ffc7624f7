package app.beacon.message

import app.beacon.state.FormLoadingState
import kotlinx.coroutines.withContext

suspend fun ContactFormViewModel.sendForm(result: ArticleLoadedState) {
  setState(FormLoadingState)
  val state = withContext(ioContext) {
    submitForm(result)
  }
  // Validation errors update the stored form before emitting it; other results are emitted
  // unchanged.
  when (state) {
    is FormValidationError -> {
      val missingFields = state.missingFields
      form = form.copy(
        missingFields = missingFields,
        formValid = missingFields.isValid()
      )
      setState(form)
    }
    else -> setState(state)
  }
}
