package com.melvinia.beacon.model

import j7.p_2

/**
 * Every field is nullable and defaults to null, so any subset may be absent.
 */
data class SerializableSuggestedArticle(
    @p_2(name = "id")
    val id: String? = null,
    @p_2(name = "url")
    val url: String? = null,
    @p_2(name = "title")
    val title: String? = null
)
