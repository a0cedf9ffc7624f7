package app.beacon.message

/**
 * Submits with every attachment currently held in the form state.
 */
suspend fun ContactFormViewModel.submitForm(result: ArticleLoadedState) = formRepo.submit(result, form.attachments.values.toList())
