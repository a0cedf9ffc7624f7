package startup

import app.mock.BeaconRemoteApi
import chat.notification.StartupTasks
import config.BeaconConfig

/**
 * Registers the device's push token with the help desk once: a token the app stored under
 * PUSH_TOKEN, not yet flagged PUSH_TOKEN_REGISTERED.
 */
class StartupTaskRunner(
    private val settings: BeaconConfig,
    private val remote: BeaconRemoteApi,
) : StartupTasks {

    private val token: String?
        get() = settings.context.getString("com.melvinia.beacon.PUSH_TOKEN", null)

    fun shouldRun(): Boolean =
        token != null && !settings.context.getBoolean("com.melvinia.beacon.PUSH_TOKEN_REGISTERED", false)

    suspend fun runStartup() {
        if (remote.registerPushToken(token)) {
            settings.context.edit().putBoolean("com.melvinia.beacon.PUSH_TOKEN_REGISTERED", true).apply()
        }
    }
}
