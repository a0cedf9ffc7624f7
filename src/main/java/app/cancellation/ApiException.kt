package app.cancellation

import retrofit2.HttpException
import retrofit2.Response

/**
 * A call that answered, but not with what the caller needs: a failed status, or a success
 * without the expected header. The response keeps the status for the error screens.
 */
class ApiException(response: Response<*>) : HttpException(response)
