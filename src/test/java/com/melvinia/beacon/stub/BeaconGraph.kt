package com.melvinia.beacon.stub

import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.BeaconDisplayApi
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Points the SDK at [server], starts its graph and stores beacon "b1" with messaging on; returns the stored settings. */
fun startGraphOn(server: BeaconServer): BeaconPreferences {
    BeaconEndpoints.apiBaseUrl = server.apiBaseUrl()
    BeaconEndpoints.cdnBaseUrl = server.cdnBaseUrl()
    BeaconKoin.start(RuntimeEnvironment.getApplication())
    val preferences: BeaconPreferences = KoinHelper.getKoin().get()
    preferences.setBeaconId("b1")
    preferences.setConfig(BeaconConfigApi(id = "b1", messagingEnabled = true, display = BeaconDisplayApi(color = "#32A8D9")))
    return preferences
}

/** Runs the main looper (its clock too) until [condition] holds, failing after 5 s. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
