package unnamed

/** The host calls the Dart side makes through the channels BeaconApiSetup registers. */
interface MelviNiaBeaconApi {
    fun updateSettings(settings: HSBeaconSettings)
    fun updateUser(user: HSBeaconUser)
    fun startConversation(settings: HSBeaconSettings, option: MessagingOption, extra: String?)
    fun reset()
}
