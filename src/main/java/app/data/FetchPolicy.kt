package app.data

/** Where the chat's envelope is read from: the store, or the server (which then updates the store). */
enum class FetchPolicy { CACHE, REMOTE_ONLY }
