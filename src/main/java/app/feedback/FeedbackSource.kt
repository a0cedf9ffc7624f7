package app.feedback

/** A rating to send: the article's id on the help desk and the id its card was opened with. */
interface FeedbackSource {
    val articleId: String
    val requestedArticleId: String
    val positive: Boolean
}
