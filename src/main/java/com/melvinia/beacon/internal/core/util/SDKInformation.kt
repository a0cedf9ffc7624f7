package com.melvinia.beacon.internal.core.util

/**
 * The SDK's own version, sent with every API call and in the user agent.
 */
class SDKInformation {
    fun versionName(): String = "5.2.0"
}
