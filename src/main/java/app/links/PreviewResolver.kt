package app.links

import android.net.Uri
import app.navigation.LinkResult

/** A docs article a thread links to, opened in the app; url is the article's id. */
class InternalLink(@JvmField val url: String) : LinkResult

/** A link the app can't open. */
object UnknownLink : LinkResult

/** Tells where a link tapped in a thread leads. */
class PreviewResolver {

    /** [linkedArticleUrls] maps the urls of the docs articles the conversation links to, to their ids. */
    fun resolve(url: String, linkedArticleUrls: Map<String, String>): LinkResult {
        val articleId = linkedArticleUrls[url]
        return when {
            articleId != null -> InternalLink(articleId)
            Uri.parse(url).scheme?.lowercase() in EXTERNAL_SCHEMES -> ExternalLink(url)
            else -> UnknownLink
        }
    }

    private companion object {
        val EXTERNAL_SCHEMES = setOf("http", "https", "mailto", "tel")
    }
}
