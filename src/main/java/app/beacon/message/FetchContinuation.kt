/*
 * Loads the prefilled form through formLoader; loadForm runs it on ioContext.
 */
package app.beacon.message

suspend fun ContactFormViewModel.fetch() = formLoader.loadPrefilledForm()
