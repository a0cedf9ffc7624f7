package com.melvinia.beacon.internal.data.remote

/**
 * Where the help-desk API and its config CDN live. Read each time a URL is built, so a test or the
 * start can point both at a local server before the client is made.
 */
object BeaconEndpoints {
    @JvmField
    @Volatile
    var apiBaseUrl: String = "https://api.melvinia.net/"

    @JvmField
    @Volatile
    var cdnBaseUrl: String = "https://d3hb14vkzrxvla.cloudfront.net/v1/"

    /** The live chat's REST API. */
    @JvmField
    @Volatile
    var chatBaseUrl: String = "https://chat.melvinia.net/"

    /** The realtime app's key. */
    @JvmField
    @Volatile
    var realtimeKey: String = "beacon-chat"

    /** The realtime (Pusher protocol) server's host and WebSocket port, and whether it speaks TLS. */
    @JvmField
    @Volatile
    var realtimeHost: String = "ws.melvinia.net"

    @JvmField
    @Volatile
    var realtimePort: Int = 443

    @JvmField
    @Volatile
    var realtimeTls: Boolean = true
}
