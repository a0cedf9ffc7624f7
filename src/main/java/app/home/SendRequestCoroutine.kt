package app.home

/**
 * Thin wrapper; loadPageCoroutine runs it on ioContext.
 */
internal suspend fun HomeViewModel.sendRequestCoroutine(
    context: Int,
    duration: String
) =
    repository.send(context, duration)
