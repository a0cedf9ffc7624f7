package chat.notification

/** Creates the SDK's notification channels where the platform has them. */
interface NotificationChannels {
    fun ensureChannels()
}
