/*
 * Sends the request together with every attachment currently held in form.attachments.
 */
package app.beacon.message

suspend fun ContactFormViewModel.submitForm(request: SendMessageRequested) = formSubmitter.submit(request, form.attachments.values.toList())
