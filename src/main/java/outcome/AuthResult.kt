package outcome

/** A realtime channel's authorization: the signed auth JSON the realtime client sends, or why none. */
sealed class AuthResult

data class AuthSuccess(val token: String) : AuthResult()

data class AuthFailure(val message: String) : AuthResult()
