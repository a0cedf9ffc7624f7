package app.beacon.message

import app.beacon.state.FormLoadingState
import kotlinx.coroutines.withContext

suspend fun ContactFormViewModel.loadForm() = try {
  setState(FormLoadingState)
  // Any failure, including a result that is not FormState, emits FormLoadError.
  form = withContext(ioContext) {
    fetch()
  } as FormState
  setState(form)
} catch(it: Throwable) {
  setState(FormLoadError(it))
}
