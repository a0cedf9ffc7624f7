package app.api

import app.mock.BeaconRemoteApi
import app.repository.ArticleResult
import app.repository.Failure
import app.repository.NotFound
import app.repository.Success
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/** The docs articles, each request's outcome as a value: a 404 is NotFound, any other failure Failure. */
class ArticleApi(private val remote: BeaconRemoteApi) {

    suspend fun getArticle(articleId: String): ArticleResult = try {
        Success(remote.getArticle(articleId))
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        if (e.code() == 404) NotFound else Failure(e)
    } catch (e: Exception) {
        Failure(e)
    }
}
