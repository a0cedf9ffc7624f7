package app.beacon.message

/**
 * Submits with every attachment currently held in the form state.
 */
suspend fun ContactFormViewModel.submitForm(result: SendMessageRequested) = formRepo.submit(result, form.attachments.values.toList())
