/*
 * Bundles three local servers for the chat tests: a help-desk server, a realtime server, and a
 * chat server linked to the realtime one, all started when the object is built. start serves a
 * beacon config, points every SDK endpoint at these servers, starts the graph, stores the same
 * config and puts an agent online. stop tears these down again. waitFor polls a condition while
 * running the main looper.
 */
package com.melvinia.beacon.stub

import android.os.Looper
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.data.realtime.ChatEventSynchronizerService
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The help-desk, chat and realtime stand-ins, with the SDK's graph pointed at them, for the chat's tests. */
class ChatStandIns {
    val beacon = BeaconServer().start()
    val realtime = RealtimeServer().begin()
    val chat = ChatServer().start().attach(realtime)

    /** Serves beacon "b1" with [config], starts the graph on it, and puts agent 7 online. */
    fun start(config: String) {
        beacon.putBeacon("b1", config)
        BeaconEndpoints.apiBaseUrl = beacon.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = beacon.cdnBaseUrl()
        BeaconEndpoints.chatBaseUrl = chat.baseUrl()
        BeaconEndpoints.realtimeHost = realtime.host()
        BeaconEndpoints.realtimePort = realtime.port
        // The local realtime server is reached without TLS, using its own key.
        BeaconEndpoints.realtimeTls = false
        BeaconEndpoints.realtimeKey = realtime.key
        BeaconKoin.start(RuntimeEnvironment.getApplication())
        val preferences: BeaconPreferences = KoinHelper.getKoin().get()
        preferences.setBeaconId("b1")
        // The stored config is parsed from the same JSON that is served, so the two agree.
        preferences.setConfig(MoshiFactory.adapterFor(BeaconConfigApi::class.java).fromJson(config))
        chat.agentOnline("b1", 7, "Ana Agent", "AA")
    }

    fun stop() {
        // The synchronizer is fetched from the graph, so it is stopped before stopKoin ends the
        // graph.
        KoinHelper.getKoin().get<ChatEventSynchronizerService>().stop()
        stopKoin()
        chat.close()
        realtime.stopServer()
        beacon.close()
    }

    /** Runs the main looper until [condition] holds, failing after 20 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Unlike the top-level waitFor, this only runs the tasks already queued and leaves the
            // looper's clock unchanged.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
