package app.repository

import com.melvinia.beacon.internal.core.model.ArticleDetailsApi

/** What ArticleApi.getArticle gives: the article, no such article (404), or a failed request. */
sealed class ArticleResult

class Success(val article: ArticleDetailsApi) : ArticleResult()

object NotFound : ArticleResult()

class Failure(val error: Throwable) : ArticleResult()
