/*
 * Gives Moshi a two-way reading of home-screen suggestions. The adapter picks the Article or Link
 * delegate by the "type" field. Moshi supplies those delegates as extra parameters of the
 * annotated methods, so the nested object is handled by the models' own adapters.
 */
package com.melvinia.beacon.internal.core.model.adapter

import com.melvinia.beacon.internal.core.model.ArticleSuggestionApi
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** The hand-written Moshi adapters of the models; MoshiFactory adds each of them. */
object BeaconCoreMoshiAdapters {
    fun get(): List<Any> = listOf(ArticleSuggestionAdapter())
}

/** Reads and writes `{"type": "article" | "link", "suggestion": {...}}`, read in either key order. */
class ArticleSuggestionAdapter {
    @FromJson
    fun fromJson(
        reader: JsonReader,
        articleAdapter: JsonAdapter<ArticleSuggestionApi.Article>,
        linkAdapter: JsonAdapter<ArticleSuggestionApi.Link>,
    ): ArticleSuggestionApi {
        // The whole object is read into a map first, so "type" may come after "suggestion". A JSON
        // value that is not an object fails at once, with the reader path in the message.
        val json = reader.readJsonValue() as? Map<*, *>
            ?: throw JsonDataException("Expected a suggestion object at ${reader.path}")
        val suggestion = json["suggestion"]
        // An absent or unknown type throws. A known type whose delegate yields null throws through
        // the trailing elvis instead.
        return when (val type = json["type"]) {
            "article" -> articleAdapter.fromJsonValue(suggestion)
            "link" -> linkAdapter.fromJsonValue(suggestion)
            else -> throw JsonDataException("Unknown suggestion type $type at ${reader.path}")
        } ?: throw JsonDataException("Missing suggestion at ${reader.path}")
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: ArticleSuggestionApi,
        articleAdapter: JsonAdapter<ArticleSuggestionApi.Article>,
        linkAdapter: JsonAdapter<ArticleSuggestionApi.Link>,
    ) {
        // Each branch writes the "type" key and the "suggestion" name, then leaves the delegate to
        // write the nested object as that name's value.
        writer.beginObject()
        when (value) {
            is ArticleSuggestionApi.Article -> {
                writer.name("type").value("article").name("suggestion")
                articleAdapter.toJson(writer, value)
            }
            is ArticleSuggestionApi.Link -> {
                writer.name("type").value("link").name("suggestion")
                linkAdapter.toJson(writer, value)
            }
        }
        writer.endObject()
    }
}
