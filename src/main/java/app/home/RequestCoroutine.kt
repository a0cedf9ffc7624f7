/*
 * Asks the repository for page 1 of the query.
 */
package app.home

internal suspend fun HomeViewModel.requestCoroutine(query: String) =
    repository.send(1, query)
