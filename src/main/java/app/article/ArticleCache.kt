package app.article

import okhttp3.Response

/**
 * The last successful docs responses (article and search), by request URL, as the server
 * answered them: status, headers and time.
 */
class ArticleCache {
    private val cached = object : LinkedHashMap<String, Response>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Response>?) = size > MAX_ENTRIES
    }

    val responses: Map<String, Response>
        @Synchronized get() = LinkedHashMap(cached)

    @Synchronized
    fun cache(response: Response) {
        cached[response.request.url.toString()] = response
    }

    private companion object {
        const val MAX_ENTRIES = 50
    }
}
