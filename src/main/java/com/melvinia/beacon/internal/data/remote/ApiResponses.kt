package com.melvinia.beacon.internal.data.remote

import retrofit2.Response

/** The raw HTTP response behind a call result: status, headers. */
val <T> Response<T>.response: okhttp3.Response
    get() = raw()

/** The parsed body; null for a failed status or an empty answer. */
val <T> Response<T>.body: T?
    get() = body()
