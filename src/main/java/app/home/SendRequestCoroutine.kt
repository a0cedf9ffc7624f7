/*
 * Passes page and query straight to the repository's send.
 */
package app.home

internal suspend fun HomeViewModel.sendRequestCoroutine(
    page: Int,
    query: String
) =
    repository.send(page, query)
