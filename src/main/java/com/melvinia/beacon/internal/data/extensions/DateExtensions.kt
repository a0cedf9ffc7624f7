@file:JvmName("DateExtensionsKt")

package com.melvinia.beacon.internal.data.extensions

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** The API's time format: ISO-8601 in UTC, e.g. "2026-01-02T03:04:05.678Z". */
fun OffsetDateTime.formatToApi(): String =
    DateTimeFormatter.ISO_INSTANT.format(toInstant().truncatedTo(ChronoUnit.MILLIS))

/** An API time as an OffsetDateTime in UTC; a blank or unreadable text gives now. */
fun String?.parseToOffsetDateTime(): OffsetDateTime =
    try {
        OffsetDateTime.parse(this!!).withOffsetSameInstant(ZoneOffset.UTC)
    } catch (e: Exception) {
        OffsetDateTime.now(ZoneOffset.UTC)
    }

fun nowUTCFormattedToApi(): String = OffsetDateTime.ofInstant(Instant.now(), ZoneOffset.UTC).formatToApi()
