package app.beacon.message

import app.beacon.state.FormLoadingState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun ContactFormViewModel.loadForm() = try {
  setState(FormLoadingState)
  // Any failure but cancellation, including a result that is not FormState, emits FormLoadError.
  form = withContext(ioContext) {
    fetch()
  } as FormState
  setState(form)
} catch(it: CancellationException) {
  throw it
} catch(it: Throwable) {
  setState(FormLoadError(it))
}
