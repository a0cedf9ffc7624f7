package app.links

import android.net.Uri
import app.navigation.LinkResult

/** Another docs article, opened in a new card; value is its id. */
class ArticleLink(@JvmField val value: String) : LinkResult

/** A page outside the docs, opened in the browser; value is its url. */
class ExternalLink(@JvmField val value: String) : LinkResult

/** A link to ask the team (#contact). */
object ContactLink : LinkResult

/** Tells where a link tapped in an article leads. */
class LinkResolver {

    /** [linkedArticleUrls] maps the urls of the docs articles this article links to, to their ids. */
    fun resolve(url: String, linkedArticleUrls: Map<*, *>): LinkResult {
        val articleId = linkedArticleUrls[url]
        return when {
            articleId != null -> ArticleLink(articleId.toString())
            Uri.parse(url).fragment == CONTACT_FRAGMENT -> ContactLink
            else -> ExternalLink(url)
        }
    }

    private companion object {
        const val CONTACT_FRAGMENT = "contact"
    }
}
